package com.ralrizo.common.NewAPI

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope of every answer of the server: the success flag, its message, the error number
 * and the content.
 */
class BaseResponse<T> {
    @SerializedName("OK")
    @Expose
    var ok: Boolean? = null

    @SerializedName("Message")
    @Expose
    var message: String? = null

    @SerializedName("ErrorNumber")
    @Expose
    var errorNumber: Int? = null

    @SerializedName("Content")
    @Expose
    var content: T? = null
}
