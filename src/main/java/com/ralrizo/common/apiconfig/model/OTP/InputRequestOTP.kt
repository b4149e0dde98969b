package com.ralrizo.common.apiconfig.model.OTP

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Every field may stay null; nothing here checks them before sending.
 */
class InputRequestOTP : AbstractInput() {
    var Receiver: String? = null
    var SendMethod: String? = null
    var OtpType: String? = null
}
