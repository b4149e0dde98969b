package com.ralrizo.common.apiconfig.model.Language

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Sends only Language and AppName.
 */
class InputRequestLanguage : AbstractInput()
