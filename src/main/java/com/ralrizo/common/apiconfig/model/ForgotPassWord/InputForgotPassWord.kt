package com.ralrizo.common.apiconfig.model.ForgotPassWord

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Both fields are free-form strings; no SendMethod values are enforced here.
 */
class InputForgotPassWord : AbstractInput() {

    /// <summary>
    /// ID Người dùng
    /// </summary>
    @SerializedName("UserID")
    var userID: String? = null
    /// <summary>
    /// Phương thức gửi
    /// </summary>
    @SerializedName("SendMethod")
    var sendMethod: String? = null


}
