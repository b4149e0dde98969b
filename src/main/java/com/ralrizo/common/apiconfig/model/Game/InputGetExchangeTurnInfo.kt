/*
 * Request that sends the member ID under MemID and a TokenInfo under TokenInfo, along with the
 * AbstractInput fields.
 */
package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Both fields start null, and Gson by default leaves null fields out of the JSON.
 */
class InputGetExchangeTurnInfo : AbstractInput() {
    /// <summary>
    /// ID Memmber
    /// </summary>
    @SerializedName("MemID")
    var memID: String? = null

    /// <summary>
    /// Token Info
    /// </summary>
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
