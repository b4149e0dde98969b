/*
 * Carries member, social network, token and user IDs. With no @SerializedName, Gson by default
 * uses the lower-camel field names, such as memID, as JSON keys.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputConnectSocial : AbstractInput() {
    var memID: String? = null
    var socialNetwork: String? = null
    var tokenInfo: TokenInfo? = null
    var userID: String? = null
}
