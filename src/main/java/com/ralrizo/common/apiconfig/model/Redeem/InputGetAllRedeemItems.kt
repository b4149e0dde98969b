package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetAllRedeemItems : AbstractInput() {
    /**
     * Int fields default to 0, so unset paging values go out as 0, not omitted.
     */
    var Group: Int = 0
    var MemID: String? = null
    var PageIndex: Int = 0
    var PageSize: Int = 0
}
