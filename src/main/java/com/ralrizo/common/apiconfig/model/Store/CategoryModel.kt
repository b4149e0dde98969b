/*
 * Serializable category with a name, an image and an id read from the Id key; the other two use
 * their field names as keys.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CategoryModel : Serializable {
    var categoryName : String? = null
    var categoryImage : String? = null
    @SerializedName("Id")
    var id: String? = null
}
