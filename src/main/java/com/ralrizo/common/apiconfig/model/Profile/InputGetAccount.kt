/*
 * Holds MemID and TokenInfo, and by default Gson uses these capitalised field names as the JSON
 * keys.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputGetAccount : AbstractInput() {
    var MemID: String? = null
    var TokenInfo: TokenInfo? = null
}
