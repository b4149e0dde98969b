package com.ralrizo.common.apiconfig.model.Store

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.news.OrderFields

/**
 * Paging values are strings, so they serialize as JSON strings. Gson omits null filters by
 * default.
 */
class InputGetStore : AbstractInput() {
    var FloorID: String? = null
    var CategoryID: String? = null
    var BrandID: String? = null
    var SearchText: String? = null
    var PageSize: String? = null
    var PageIndex: String? = null
    var OrderFields: List<OrderFields>? = null
}
