/*
 * Gson serializes each property under its SerializedName key, so renaming a Kotlin property leaves
 * the JSON unchanged; PageIndex and PageSize stay 0 unless the caller sets them.
 */
package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Asks for one page of the member's won prizes.
 */
class InputGetLotteryResult : AbstractInput() {
    @SerializedName("MemID")
    var memId: String? = null
    @SerializedName("TokenInfo")
    var tokenInfo: TokenInfo? = null
    @SerializedName("PageIndex")
    var pageIndex: Int = 0
    @SerializedName("PageSize")
    var pageSize: Int = 0
}
