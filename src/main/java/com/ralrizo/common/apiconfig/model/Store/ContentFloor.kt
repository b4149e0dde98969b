/*
 * A paged floor result: the floors in Data and the PageCount sent with them.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentFloor {

    @SerializedName("Data")
    @Expose
    var data: List<Floor>? = null
    @SerializedName("PageCount")
    @Expose
    var pageCount: Int? = null

}
