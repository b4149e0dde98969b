/*
 * Holds one video's details as parsed by Gson; only videoId has an explicit JSON key, while the
 * other properties map by their own names.
 */
package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class YoutubeDetail(
    @SerializedName("VideoId")
    var videoId: String? = null,
    var Description: String? = null,
    var Title: String? = null,
    var ChannelTitle: String? = null,
    var PublicationDate: String? = null
) : Serializable
