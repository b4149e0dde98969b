package com.ralrizo.common.apiconfig.model.Profile

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Asks for the FAQ page in the app's language.
 */
class InputgetFAQ : AbstractInput()
