/*
 * Gson sends the member, the token, the two paging ints and the status by its enum constant name,
 * such as Pending. The paging ints default to 0, and a null transStatus is left to Gson's null
 * handling.
 */
package com.ralrizo.common.apiconfig.model.Transaction

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * One page of the member's bill transactions in one status.
 */
class InputSearchTrans : AbstractInput() {
    @SerializedName("MemID")
    var memId: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
    @SerializedName("PageSize")
    var pageSize: Int = 0
    @SerializedName("PageIndex")
    var pageIndex: Int = 0
    @SerializedName("TransStatus")
    var transStatus: TransStatus? = null
}
