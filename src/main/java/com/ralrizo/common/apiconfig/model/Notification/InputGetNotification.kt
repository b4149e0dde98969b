package com.ralrizo.common.apiconfig.model.Notification

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Asks for the notifications of a member; a signed-out user sends an empty member id.
 */
class InputGetNotification : AbstractInput() {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
