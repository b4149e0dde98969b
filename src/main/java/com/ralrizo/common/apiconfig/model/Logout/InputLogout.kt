package com.ralrizo.common.apiconfig.model.Logout

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.MobileDevice
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Ends the member's session on the device it was opened from.
 */
class InputLogout : AbstractInput() {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("MobileDevice")
    var mobileDevice: MobileDevice? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
