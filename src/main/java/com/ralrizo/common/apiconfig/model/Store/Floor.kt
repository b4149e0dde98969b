package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A floor of the mall; its id filters the store list.
 */
class Floor : Serializable {
    @SerializedName("ID")
    var id: String? = null

    @SerializedName("Name")
    var name: String? = null
}
