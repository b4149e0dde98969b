package com.ralrizo.common.apiconfig.model.Profile

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Same shape as InputGetAccount and InputGetProfile; only the class differs.
 */
class InputGetMemberClass : AbstractInput() {
    var MemID: String? = null
    var TokenInfo: TokenInfo? = null
}
