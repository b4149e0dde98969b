package com.ralrizo.common.apiconfig.model.Register

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.MobileDevice

/**
 * The SerializedName values are the wire keys, and Data nests as a child object.
 */
class InputRegister : AbstractInput() {
    @SerializedName("OtpCode")
    var otpCode: String? = null
    @SerializedName("Data")
    var data: DataRegister? = null
    @SerializedName("VerifyMethod")
    var verifyMethod: String? = null
    @SerializedName("MobileDevice")
    var mobileDevice : MobileDevice? = null

}
