/*
 * Gson serializes these eight nullable strings under their SerializedName keys. The device fields
 * repeat those of MobileDevice as flat keys, not as a nested object. Pwd is sent exactly as the
 * caller set it, because nothing here transforms it.
 */
package com.ralrizo.common.apiconfig.model.Login

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput

/**
 * A member's sign-in: the user ID and encoded password with the device signing in.
 */
class InputLogin : AbstractInput() {
    @SerializedName("ApplicationID")
    var applicationID: String? = null
    @SerializedName("DeviceName")
    var deviceName: String? = null
    @SerializedName("HardwareID")
    var hardwareID: String? = null
    @SerializedName("Platform")
    var platform: String? = null
    @SerializedName("Location")
    var location: String? = null
    @SerializedName("IP")
    var ip: String? = null
    @SerializedName("UserID")
    var userID: String? = null
    @SerializedName("Pwd")
    var pwd: String? = null
}
