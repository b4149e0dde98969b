/*
 * Request input for account conditions, holding token info and a member ID that both default to
 * null.
 */
package com.ralrizo.common.apiconfig.model.news

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

data class InputGetAccCondition(
    val TokenInfo: TokenInfo? = null,
    val MemID: String? = null
) : AbstractInput()
