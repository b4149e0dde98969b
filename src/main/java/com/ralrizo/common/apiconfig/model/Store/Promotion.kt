/*
 * Holds one promotion read by Gson from a JSON object; each property takes the value of the key in
 * its annotation and stays null when that key is missing.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.Game.ResultLotteryCondition
import java.io.Serializable

class Promotion : Serializable {
    @SerializedName("CreatedOn")
    @Expose
    var createdOn: String? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("FromDate")
    @Expose
    var fromDate: String? = null

    @SerializedName("ID")
    @Expose
    var id: Int? = null

    @SerializedName("Image")
    @Expose
    var image: ResultLotteryCondition.Images? = null

    /**
     * Typed Any, so Gson chooses the type from the JSON: text stays a String, and a number such as
     * 5 arrives as the Double 5.0.
     */
    @SerializedName("Name")
    @Expose
    var name: Any? = null

    @SerializedName("NewsCat")
    @Expose
    var newsCat: String? = null

    @SerializedName("OutletName")
    @Expose
    var outletName: String? = null

    @SerializedName("Subject")
    @Expose
    var subject: String? = null

    @SerializedName("ToDate")
    @Expose
    var toDate: String? = null

}
