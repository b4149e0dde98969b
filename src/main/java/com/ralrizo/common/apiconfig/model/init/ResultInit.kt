/*
 * Result model whose Content is a string-to-string map that may be null, built on the shared
 * result base.
 */
package com.ralrizo.common.apiconfig.model.init

import com.ralrizo.common.apiconfig.model.AbstractResult
import java.util.HashMap

data class ResultInit(
    val Content: HashMap<String, String>?
) : AbstractResult()
