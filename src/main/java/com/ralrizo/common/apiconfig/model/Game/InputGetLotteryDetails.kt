package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Asks for the detail of the prize of one lottery code.
 */
class InputGetLotteryDetails : AbstractInput() {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
    @SerializedName("LotteryCode")
    var lotteryCode: String? = null
}
