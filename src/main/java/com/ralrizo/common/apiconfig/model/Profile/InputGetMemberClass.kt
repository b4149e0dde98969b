/*
 * Carries the same two values as the profile and account inputs. Its explicit @SerializedName keys
 * make the lower-camel Kotlin names reach JSON as MemID and TokenInfo.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputGetMemberClass : AbstractInput() {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
