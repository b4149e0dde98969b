package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * PageSize and PageIndex default to 0 when unset. Each OrderField names a field, a Direction (Asc
 * or Desc) and an Ordinal giving its priority. The list may be null.
 */
class InputGetLotteryCodes : AbstractInput() {

    /// <summary>
    /// Order fields
    /// {
    /// "FieldName": "Name",
    /// "Direction": "Asc",
    /// "Ordinal": 0
    /// }
    /// </summary>
    var OrderField: List<OrderField>? = null

    /// <summary>
    /// Size trang
    /// </summary>
    var PageSize: Int = 0

    /// <summary>
    /// Vị trí trang cần lấy
    /// </summary>
    var PageIndex: Int = 0

    /// <summary>
    /// Mã thành viên
    /// </summary>
    @SerializedName("MemId")
    var memId: String? = null

    /// <summary>
    /// Token Info
    /// </summary>
    var tokenInfo: TokenInfo? = null


    /// <summary>
    /// Chiều cần sắp xếp
    /// </summary>
    enum class Direction {
        /// <summary>
        /// Ascending
        /// </summary>
        Asc,
        /// <summary>
        /// Descending
        /// </summary>
        Desc
    }
}
