package com.ralrizo.common.apiconfig.model.Map

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Asks the ride codes a signed-in member has redeemed.
 */
class InputGetGrabCode : AbstractInput() {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
