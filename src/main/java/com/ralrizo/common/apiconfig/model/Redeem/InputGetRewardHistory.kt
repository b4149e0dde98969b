package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputGetRewardHistory : AbstractInput(){
    /**
     * Paging fields stay 0 unless the caller sets them.
     */
    var PageIndex: Int = 0
    var PageSize: Int = 0
    var MemID: String? = null
    var TokenInfo: TokenInfo? = null
}
