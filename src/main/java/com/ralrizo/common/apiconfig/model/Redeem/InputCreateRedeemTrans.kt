/*
 * Carries the item code, member ID and token under explicit @SerializedName keys, together with
 * any fields Gson finds in AbstractInput.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputCreateRedeemTrans : AbstractInput() {
    @SerializedName("ItemCode")
    var itemCode: String? = null
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
