package com.ralrizo.common.apiconfig.model.Game

class ContentLotteryCondition {
    var Image: ResultLotteryCondition.Images? = null
    var ID: Int = 0
    var Name: String? = null
    var PageContent: String? = null
    var Subject: String? = null
    var Phone: String? = null
    var Website: String? = null
    var OutletName: String? = null
    var Description: String? = null
    /**
     * FromDate and ToDate are kept as raw strings here, unlike the Date fields in
     * ContentGetLotteryCodes.
     */
    var FromDate: String? = null
    var ToDate: String? = null
}
