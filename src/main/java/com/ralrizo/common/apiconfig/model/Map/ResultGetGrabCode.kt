/*
 * Gson fills data from the Data array, reading each ride code as a ContentRedeemHistory, and data
 * stays null when the key is absent.
 */
package com.ralrizo.common.apiconfig.model.Map

import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory

/**
 * The member's redeemed ride codes.
 */
class ResultGetGrabCode {
    @SerializedName("Data")
    var data: List<ContentRedeemHistory>? = null
}
