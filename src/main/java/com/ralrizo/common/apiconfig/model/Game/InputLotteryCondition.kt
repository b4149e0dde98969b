package com.ralrizo.common.apiconfig.model.Game

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Uses MemId and TokenInfo casing, unlike tokenInfo in InputGetLotteryCodes.
 */
class InputLotteryCondition : AbstractInput() {

    /// <summary>
    /// ID thành viên
    /// </summary>
    var MemId: String? = null

    /// <summary>
    /// Token Info
    /// </summary>
    var TokenInfo: TokenInfo? = null
}
