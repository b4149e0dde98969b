/*
 * A store category as returned by the API, with ID, number, name and icon as strings and the
 * description and audit fields left untyped.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Category {
    @SerializedName("ID")
    @Expose
    var id: String? = null
    @SerializedName("Number")
    @Expose
    var number: String? = null
    @SerializedName("Name")
    @Expose
    var name: String? = null
    @SerializedName("Icon")
    @Expose
    var icon: String? = null
    /**
     * Typed Any?, so Gson fills it with whatever JSON shape arrives, such as a String, Double or
     * map.
     */
    @SerializedName("Description")
    @Expose
    var description: Any? = null
    @SerializedName("CreatedOn")
    @Expose
    var createdOn: Any? = null
    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Any? = null
    @SerializedName("ModifiedOn")
    @Expose
    var modifiedOn: Any? = null
    @SerializedName("ModifiedBy")
    @Expose
    var modifiedBy: Any? = null

}
