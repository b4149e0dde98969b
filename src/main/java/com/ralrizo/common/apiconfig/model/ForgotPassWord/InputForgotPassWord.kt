package com.ralrizo.common.apiconfig.model.ForgotPassWord

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Both fields are free-form strings; no SendMethod values are enforced here.
 */
class InputForgotPassWord : AbstractInput() {

    /// <summary>
    /// ID Người dùng
    /// </summary>
    var UserID: String? = null
    /// <summary>
    /// Phương thức gửi
    /// </summary>
    var SendMethod: String? = null


}
