package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName

/**
 * The detail of a promotion or event: its page (a URL), contacts, picture and schedule.
 */
class NewsDetails {
    @SerializedName("PageContent")
    var pageContent: String? = null
    @SerializedName("Subject")
    var subject: String? = null
    @SerializedName("Phone")
    var phone: String? = null
    @SerializedName("Website")
    var website: String? = null
    @SerializedName("Image")
    var image: ImageNews? = null
    @SerializedName("Schedules")
    var schedules: List<Schedule>? = null
}
