package com.ralrizo.common.apiconfig.model.Transaction

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Asks for one of the member's bill transactions by its ID.
 */
class InputGetTransDetails : AbstractInput() {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
    @SerializedName("TransID")
    var transID: String? = null
}
