/*
 * Request keyed by member ID with a SelectTop count, which is sent as 0 unless assigned.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetTopRedeemItem : AbstractInput(){
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("SelectTop")
    var selectTop : Int = 0
}
