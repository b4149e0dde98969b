/*
 * Gson model for one commercial entry, with each field bound to its JSON key by SerializedName.
 * Every parameter defaults to null, so a missing key leaves that field null. The dates stay plain
 * strings.
 */
package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName

data class Commercial(
    @SerializedName("STT")
    val stt: String? = null,
    @SerializedName("Picture")
    val picture: String? = null,
    @SerializedName("NewsID")
    val newsID: String? = null,
    @SerializedName("Link")
    val link: String? = null,
    @SerializedName("FromDate")
    val fromDate: String? = null,
    @SerializedName("ToDate")
    val toDate: String? = null,
    @SerializedName("IsActive")
    val isActive: Boolean? = null
)
