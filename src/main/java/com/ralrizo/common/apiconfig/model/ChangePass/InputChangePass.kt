package com.ralrizo.common.apiconfig.model.ChangePass

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * No SerializedName here, so the property names themselves, casing included, act as keys; renaming
 * them may change requests.
 */
class InputChangePass : AbstractInput() {

    /// <summary>
    /// ID member
    /// </summary>
    var MemID: String? = null

    /// <summary>
    /// Token info
    /// </summary>
    var TokenInfo: TokenInfo? = null

    /// <summary>
    /// New password
    /// </summary>
    var NewPwd: String? = null

    /// <summary>
    /// Old password
    /// </summary>
    var OldPwd: String? = null

}
