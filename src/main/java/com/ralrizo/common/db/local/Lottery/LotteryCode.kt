package com.ralrizo.common.db.local.Lottery

import java.util.Date

/**
 * Plain holder; every field is nullable and starts as null.
 */
class LotteryCode
{
    var LotteryCode: String? = null
    var ItemCode: String? = null
    var FromDate: Date?=null
    var ToDate: Date?=null

    var Rank:String? = null
    var Image:String? = null
}
