package com.ralrizo.common.apiconfig.model.Common

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Adds only provinceID to the AbstractInput fields; a null value is not rejected here.
 */
class InputGetDistricts : AbstractInput() {
    /// <summary>
    /// ID tỉnh thành
    /// </summary>
    var provinceID: String? = null
}
