package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

/**
 * The detail of a prize already drawn: its gift code, title, texts and picture.
 */
class ContentLotteryDetails {
    @SerializedName("ItemCode")
    var itemCode: String? = null
    @SerializedName("LotteryTitle")
    var lotteryTitle: String? = null
    @SerializedName("Description")
    var description: String? = null
    @SerializedName("TermCondition")
    var termCondition: String? = null
    @SerializedName("Image")
    var image: String? = null
}
