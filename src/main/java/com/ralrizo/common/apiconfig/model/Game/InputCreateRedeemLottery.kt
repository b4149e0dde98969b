package com.ralrizo.common.apiconfig.model.Game

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Quantity may be left null, and this class places no range on it.
 */
class InputCreateRedeemLottery : AbstractInput() {

    /// <summary>
    /// ID thành viên
    /// </summary>
    var MemID: String? = null
    /// <summary>
    /// Token Info
    /// </summary>
    var TokenInfo: TokenInfo? = null
    /// <summary>
    /// Số lượng muốn đổi
    /// </summary>
    var Quantity: Int? = null
}
