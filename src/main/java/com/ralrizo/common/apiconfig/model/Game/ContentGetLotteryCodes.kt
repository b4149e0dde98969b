/*
 * One page of LotteryCode items read from the Data key, with paging and date fields that have no
 * SerializedName.
 */
package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.db.local.Lottery.LotteryCode
import java.util.Date

class ContentGetLotteryCodes {
    /// <summary>
    /// Datas
    /// </summary>
    @SerializedName("Data")
    var data: List<LotteryCode>? = null
    /// <summary>
    /// Pagecount
    /// </summary>
    var PageCount: Int = 0
    /**
     * With no SerializedName, Gson matches these by their exact property names, such as
     * PageCondition and FromDate.
     */
    var PageCondition: String? = null
    var FromDate:Date? = null
    var ToDate:Date? = null
}
