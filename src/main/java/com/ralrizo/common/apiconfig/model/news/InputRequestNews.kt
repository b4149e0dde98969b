package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput

/**
 * One page of the news of a category (e.g. "Deal"); the first page index is 0.
 */
class InputRequestNews : AbstractInput() {
    @SerializedName("NewsCat")
    var newsCat: String? = null
    @SerializedName("PageSize")
    var pageSize: Int = 0
    @SerializedName("PageIndex")
    var pageIndex: Int = 0
}
