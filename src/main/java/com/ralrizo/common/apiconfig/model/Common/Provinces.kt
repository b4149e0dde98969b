package com.ralrizo.common.apiconfig.model.Common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A province the member can live in.
 */
class Provinces : Serializable {
    @SerializedName("ID")
    var id: String? = null

    @SerializedName("Name")
    var name: String? = null
}
