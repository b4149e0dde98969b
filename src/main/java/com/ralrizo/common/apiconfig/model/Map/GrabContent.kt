package com.ralrizo.common.apiconfig.model.Map

import com.google.gson.annotations.SerializedName

/**
 * The ride promotion text shown on the map screen.
 */
class GrabContent {
    @SerializedName("Subject")
    var subject: String? = null
    @SerializedName("Description")
    var description: String? = null
}
