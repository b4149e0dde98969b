/*
 * Holds four plain strings whose capitalised names serve as the JSON keys. Here Token is a String,
 * not a TokenInfo.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.ralrizo.common.apiconfig.AbstractInput

class InputUploadAvatar : AbstractInput() {
    var DateIn: String? = null
    var HardwareID: String? = null
    var MemID: String? = null
    var Token: String? = null
}
