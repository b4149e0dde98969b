/*
 * A paged store result: the stores in Data and the PageCount sent with them.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentStore {

    @SerializedName("Data")
    @Expose
    var data: List<Store>? = null
    @SerializedName("PageCount")
    @Expose
    var pageCount: Int? = null

}
