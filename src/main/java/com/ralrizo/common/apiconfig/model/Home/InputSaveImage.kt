package com.ralrizo.common.apiconfig.model.Home

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * A photo of a bill sent for points: the member, the photo as base64 JPEG and what it is for.
 */
class InputSaveImage : AbstractInput() {
    @SerializedName("MemID")
    var memId: String? = null
    @SerializedName("Type")
    var type: TypeSaveImage? = null
    @SerializedName("ImageBase64")
    var imageBase64: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null

    enum class TypeSaveImage { Transaction }
}
