/*
 * A paged category result: the categories in Data and the PageCount reported with them.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentCategory {

    @SerializedName("Data")
    @Expose
    var data: List<Category>? = null
    @SerializedName("PageCount")
    @Expose
    var pageCount: Int? = null

}
