/*
 * Wraps a floor response the same way as the category result, with Content typed as ContentFloor
 * and the status fields declared on the class itself.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResultGetFloor {

    @SerializedName("Content")
    @Expose
    var content: ContentFloor? = null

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
