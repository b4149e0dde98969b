package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.db.local.Lottery.LotteryReward

/**
 * A missing PageCount leaves pageCount at 0, the same as zero pages.
 */
class ContentGetLotteryResult {
    /// <summary>
    /// thông tin trúng quà
    /// </summary>
	@SerializedName("Data")
    var data: List<LotteryReward>? = null
    /// <summary>
    /// Page count
    /// </summary>
	@SerializedName("PageCount")
    var pageCount: Int = 0
}
