/*
 * Has the same shape as InputGetAccount: MemID and TokenInfo, written by default under their field
 * names.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputGetProfile : AbstractInput() {
    var MemID: String? = null
    var TokenInfo: TokenInfo? = null
}
