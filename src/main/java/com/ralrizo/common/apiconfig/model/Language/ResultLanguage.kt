package com.ralrizo.common.apiconfig.model.Language

import com.ralrizo.common.apiconfig.model.AbstractResult

/**
 * The answer of GetLangGUI in the AbstractResult envelope.
 */
class ResultLanguage : AbstractResult() {
    var Content: Language? = null
}
