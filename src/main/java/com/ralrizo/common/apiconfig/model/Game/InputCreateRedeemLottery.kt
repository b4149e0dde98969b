package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Quantity may be left null, and this class places no range on it.
 */
class InputCreateRedeemLottery : AbstractInput() {

    /// <summary>
    /// ID thành viên
    /// </summary>
    @SerializedName("MemID")
    var memID: String? = null
    /// <summary>
    /// Token Info
    /// </summary>
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
    /// <summary>
    /// Số lượng muốn đổi
    /// </summary>
    @SerializedName("Quantity")
    var quantity: Int? = null
}
