/*
 * Carries the member ID, token, redeem code and transaction ID under explicit @SerializedName
 * keys. By default Gson leaves out any of them that are still null.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputConfirmRedeem : AbstractInput() {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("RedeemCode")
    var redeemCode: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
    @SerializedName("TransID")
    var transID: String? = null
}
