/*
 * Paged reward-history request; Gson always writes pageIndex and pageSize, even at 0, but by
 * default drops memID or tokenInfo while they are null.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

class InputGetRewardHistory : AbstractInput(){
    @SerializedName("PageIndex")
    var pageIndex: Int = 0
    @SerializedName("PageSize")
    var pageSize: Int = 0
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
}
