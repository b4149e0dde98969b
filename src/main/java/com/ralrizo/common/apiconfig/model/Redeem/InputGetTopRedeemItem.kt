package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetTopRedeemItem : AbstractInput(){
    var MemID: String? = null
    /**
     * SelectTop stays 0 when the caller leaves it unset.
     */
    var SelectTop : Int = 0
}
