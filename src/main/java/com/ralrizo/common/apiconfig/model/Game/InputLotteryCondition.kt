/*
 * Request that sends the member ID under MemId, with a lowercase d, unlike MemID in
 * InputGetExchangeTurnInfo, plus TokenInfo.
 */
package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputLotteryCondition : AbstractInput() {

    /// <summary>
    /// ID thành viên
    /// </summary>
    @SerializedName("MemId")
    var memId: String? = null

    /// <summary>
    /// Token Info
    /// </summary>
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
