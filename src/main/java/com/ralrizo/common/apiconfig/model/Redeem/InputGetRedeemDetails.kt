/*
 * Immutable data class whose equality, hashCode and toString cover only MemID, TokenInfo and
 * RedeemCode.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

data class InputGetRedeemDetails(val MemID: String?, val TokenInfo: TokenInfo?, val RedeemCode: String?) : AbstractInput()
