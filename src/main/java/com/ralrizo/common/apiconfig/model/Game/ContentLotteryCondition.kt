/*
 * One condition record: image, name and page text come from annotated keys, and the other fields
 * come from keys with their own names.
 */
package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName

class ContentLotteryCondition {
    @SerializedName("Image")
    var image: ResultLotteryCondition.Images? = null
    /**
     * Fields without annotations, such as ID, Subject and Phone, bind to JSON keys spelled exactly
     * the same.
     */
    var ID: Int = 0
    @SerializedName("Name")
    var name: String? = null
    @SerializedName("PageContent")
    var pageContent: String? = null
    var Subject: String? = null
    var Phone: String? = null
    var Website: String? = null
    var OutletName: String? = null
    var Description: String? = null
    /**
     * Both dates stay raw strings, and this class does not parse them.
     */
    @SerializedName("FromDate")
    var fromDate: String? = null
    @SerializedName("ToDate")
    var toDate: String? = null
}
