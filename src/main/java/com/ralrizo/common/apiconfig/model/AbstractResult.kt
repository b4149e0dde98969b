/*
 * Shared response fields that Gson reads from the ErrorNumber, Message and OK keys; result classes
 * extend this class.
 */
package com.ralrizo.common.apiconfig.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open abstract class AbstractResult {

    @SerializedName("ErrorNumber")
    @Expose
    var errorNumber: Int = 0

    @SerializedName("Message")
    @Expose
    var message: String? = null

    /**
     * ok stays null, not false, when the response has no OK key.
     */
    @SerializedName("OK")
    @Expose
    var ok: Boolean? = null

}
