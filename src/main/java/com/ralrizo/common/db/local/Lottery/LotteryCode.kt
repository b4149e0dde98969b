/*
 * Holds one lottery code entry as Gson maps it from JSON: the code, its item code, a validity date
 * range, a rank and an image.
 */
package com.ralrizo.common.db.local.Lottery

import com.google.gson.annotations.SerializedName

import java.util.Date

class LotteryCode
{
    @SerializedName("LotteryCode")
    var lotteryCode: String? = null
    @SerializedName("ItemCode")
    var itemCode: String? = null
    @SerializedName("FromDate")
    var fromDate: Date?=null
    @SerializedName("ToDate")
    var toDate: Date?=null

    @SerializedName("Rank")
    var rank:String? = null
    @SerializedName("Image")
    var image:String? = null
}
