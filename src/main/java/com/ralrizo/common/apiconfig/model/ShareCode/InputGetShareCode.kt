/*
 * Request asking for a member's share code, carrying the member ID and token info.
 */
package com.ralrizo.common.apiconfig.model.ShareCode

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

data class InputGetShareCode (val MemID : Int, val TokenInfo : TokenInfo?) : AbstractInput()
