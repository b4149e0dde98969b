/*
 * Holds one page of YouTube video details, plus the tokens for the previous and next pages.
 */
package com.ralrizo.common.apiconfig.model.news

data class GetEventResult(
    var YouTubeVideoDetails: List<YoutubeDetail>? = null,
    var PrePageToken: String?,
    var NextPageToken: String
)
