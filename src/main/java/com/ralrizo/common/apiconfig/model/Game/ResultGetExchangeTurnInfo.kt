package com.ralrizo.common.apiconfig.model.Game

/**
 * Does not extend AbstractResult, so it carries no ErrorNumber, Message or OK.
 */
class ResultGetExchangeTurnInfo {

    /// <summary>
    /// Số lượt dự kiến đổi
    /// </summary>
    var RemainQuantity: Int? = null

    /// <summary>
    /// Số điểm dự kiến trừ
    /// </summary>
    var Point: Int? = null

}
