package com.ralrizo.common.apiconfig.model.Game

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Spelled MemID here but MemId in InputGetLotteryCodes; keep each as it is.
 */
class InputGetExchangeTurnInfo : AbstractInput() {
    /// <summary>
    /// ID Memmber
    /// </summary>
    var MemID: String? = null

    /// <summary>
    /// Token Info
    /// </summary>
    var TokenInfo: TokenInfo? = null
}
