package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName

/**
 * The details of a promotion or event: its page (a URL), contacts, picture and schedules.
 */
class NewsDetails {
    @SerializedName("Subject")
    var subject: String? = null
    @SerializedName("PageContent")
    var pageContent: String? = null
    @SerializedName("Phone")
    var phone: String? = null
    @SerializedName("Website")
    var website: String? = null
    @SerializedName("Image")
    var image: ImageNews? = null
    @SerializedName("Schedules")
    var schedules: List<Schedule>? = null
}
