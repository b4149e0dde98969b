/*
 * Carries the receiver, send method and OTP type under explicit @SerializedName keys. By default
 * Gson leaves out any of them that are still null.
 */
package com.ralrizo.common.apiconfig.model.OTP

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput

class InputRequestOTP : AbstractInput() {
    @SerializedName("Receiver")
    var receiver: String? = null
    @SerializedName("SendMethod")
    var sendMethod: String? = null
    @SerializedName("OtpType")
    var otpType: String? = null
}
