package com.ralrizo.common.apiconfig.model.OTP

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Every field may stay null; nothing here checks them before sending.
 */
class InputConfrimOTP : AbstractInput() {
    var Receiver: String? = null
    var OtpCode: String? = null
    var OtpType: String? = null
}
