/*
 * Extends AbstractResult and adds the Content key, parsed into a ContentStore, as the store
 * payload.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.AbstractResult

class ResultGetStore : AbstractResult() {

    @SerializedName("Content")
    @Expose
    var content: ContentStore? = null

}
