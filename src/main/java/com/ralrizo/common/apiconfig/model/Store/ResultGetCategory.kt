/*
 * Wraps a category response: Content carries the payload, while OK, ErrorNumber, Message and
 * NumOfRow, declared directly on this class, report the outcome and row count.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResultGetCategory {
    @SerializedName("Content")
    @Expose
    var content: ContentCategory? = null

    @SerializedName("ErrorNumber")
    @Expose
    var errorNumber: Int? = null

    @SerializedName("Message")
    @Expose
    var message: String? = null

    @SerializedName("NumOfRow")
    @Expose
    var numOfRow: Int? = null

    @SerializedName("OK")
    @Expose
    var ok: Boolean? = null

}
