package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Asks the details of one promotion or event by its id.
 */
class InputRequestNewsDetails : AbstractInput() {
    @SerializedName("ID")
    var id: String? = null
}
