package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName

/**
 * A field the server sorts a list by.
 */
class OrderFields {
    @SerializedName("FieldName")
    var fieldName: String? = null
}
