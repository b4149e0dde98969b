/*
 * Gson writes the member id, the session token and the code to play under the keys MemID,
 * TokenInfo and Code, and any property the caller leaves unset stays null.
 */
package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Plays one turn: the member's lottery code to draw.
 */
class InputUpdateLotteryCode : AbstractInput() {
    @SerializedName("MemID")
    var memId: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
    @SerializedName("Code")
    var code: String? = null
}
