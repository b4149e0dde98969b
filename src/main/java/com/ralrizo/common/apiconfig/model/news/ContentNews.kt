/*
 * Gson model for one page of news: a page count and the list of items on that page.
 */
package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.db.local.news.News

class ContentNews {
    @SerializedName("PageCount")
    @Expose
    var pageCount: Int? = null

    /**
     * Items are parsed straight into the News type from the local news package.
     */
    @SerializedName("Data")
    @Expose
    var data: List<News>? = null

}
