/*
 * Carries a group, a member ID and a page index and size. The three Int fields are primitives, so
 * Gson always writes them, as 0 if they were never set.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetAllRedeemItems : AbstractInput() {
    @SerializedName("Group")
    var group: Int = 0
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("PageIndex")
    var pageIndex: Int = 0
    @SerializedName("PageSize")
    var pageSize: Int = 0
}
