/*
 * Store search request: filter by floor, category, brand or text, page through the results and
 * sort them by OrderFields.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.news.OrderFields

class InputGetStore : AbstractInput() {
    @SerializedName("FloorID")
    var floorID: String? = null
    @SerializedName("CategoryID")
    var categoryID: String? = null
    @SerializedName("BrandID")
    var brandID: String? = null
    @SerializedName("SearchText")
    var searchText: String? = null
    /**
     * Paging values are sent as strings, and Gson by default omits any left null.
     */
    @SerializedName("PageSize")
    var pageSize: String? = null
    @SerializedName("PageIndex")
    var pageIndex: String? = null
    @SerializedName("OrderFields")
    var orderFields: List<OrderFields>? = null
}
