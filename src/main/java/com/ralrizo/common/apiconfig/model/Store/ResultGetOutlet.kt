/*
 * Extends AbstractResult and maps the Content key onto dataOutlet, not onto a property named
 * content.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.AbstractResult

class ResultGetOutlet : AbstractResult() {

    @SerializedName("Content")
    @Expose
    var dataOutlet: DataOutlet? = null

}
