package com.ralrizo.common.apiconfig.model.Profile

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Saves the member's edited profile; the server answers with the whole profile.
 */
class InputUpdateProfile : AbstractInput() {
    @SerializedName("InputProfile")
    var inputProfile: InputProfile? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
