package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

/**
 * Does not extend AbstractResult, so it carries no ErrorNumber, Message or OK.
 */
class ResultGetExchangeTurnInfo {

    /// <summary>
    /// Số lượt dự kiến đổi
    /// </summary>
    @SerializedName("RemainQuantity")
    var remainQuantity: Int? = null

    /// <summary>
    /// Số điểm dự kiến trừ
    /// </summary>
    @SerializedName("Point")
    var point: Int? = null

}
