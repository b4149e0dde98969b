package com.ralrizo.common.apiconfig.model.Game

/**
 * Direction reuses the enum nested in InputGetLotteryCodes, and a null Direction is allowed.
 */
class OrderField {
    /// <summary>
    /// Tên trường cần sắp xếp
    /// </summary>
    var FieldName: String? = null

    /// <summary>
    /// ChIều cần xắp xếp
    /// </summary>
    var Direction: InputGetLotteryCodes.Direction? = null

    /// <summary>
    /// Thứ tự ưu tiên
    /// </summary>
    var Ordinal: Int = 0

}
