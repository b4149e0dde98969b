/*
 * Account-condition result holding a subject, a description, page content and content. Each field
 * is mapped from its capitalized JSON key and declared as a non-null String.
 */
package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName

data class ResultGetAccCondition(
    @SerializedName("Subject")
    val subject: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("PageContent")
    val pageContent: String,
    @SerializedName("Content")
    val content: String
)
