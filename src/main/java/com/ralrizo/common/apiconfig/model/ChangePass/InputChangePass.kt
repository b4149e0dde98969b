package com.ralrizo.common.apiconfig.model.ChangePass

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * The SerializedName values are the request's JSON keys.
 */
class InputChangePass : AbstractInput() {

    /// <summary>
    /// ID member
    /// </summary>
    @SerializedName("MemID")
    var memID: String? = null

    /// <summary>
    /// Token info
    /// </summary>
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null

    /// <summary>
    /// New password
    /// </summary>
    @SerializedName("NewPwd")
    var newPwd: String? = null

    /// <summary>
    /// Old password
    /// </summary>
    @SerializedName("OldPwd")
    var oldPwd: String? = null

}
