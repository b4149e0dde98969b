package com.ralrizo.common.apiconfig.model.Register

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.MobileDevice

/**
 * With Gson's default naming, property names are the wire keys, and Data nests as a child object.
 */
class InputRegister : AbstractInput() {
    var OtpCode: String? = null
    var Data: DataRegister? = null
    var VerifyMethod: String? = null
    var MobileDevice : MobileDevice? = null

}
