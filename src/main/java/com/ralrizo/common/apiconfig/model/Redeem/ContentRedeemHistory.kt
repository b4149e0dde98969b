/*
 * Holds the details of one redeem record read from JSON, including outlet, item, images and
 * validity dates. Every field except useType has @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation reads and writes all the others but skips useType.
 * Serializable lets the object go through Java serialization, which needs the Picture values it
 * holds to be serializable as well.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.Picture

import java.io.Serializable
import java.util.Date

class ContentRedeemHistory : Serializable {

    @SerializedName("RedeemCode")
    @Expose
    var redeemCode: String? = null
    @SerializedName("OutletID")
    @Expose
    var outletID: Int = 0
    @SerializedName("OutletImage")
    @Expose
    var outletImage: String? = null
    @SerializedName("Website")
    @Expose
    var website: String? = null
    @SerializedName("TermCondition")
    @Expose
    var termCondition: String? = null
    @SerializedName("FloorImage")
    @Expose
    var floorImage: String? = null
    @SerializedName("Images")
    @Expose
    var images: List<Picture>? = null
    @SerializedName("Image")
    @Expose
    var image: Picture? = null
    @SerializedName("ShowCode")
    @Expose
    var showCode: Boolean? = null
    @SerializedName("EmailContact")
    @Expose
    var emailContact: Any? = null
    @SerializedName("PhoneContact")
    @Expose
    var phoneContact: String? = null
    @SerializedName("ToDate")
    @Expose
    var toDate: Date? = null
    @SerializedName("ExpireDate")
    @Expose
    var expireDate: Date? = null
    @SerializedName("ExpireMessage")
    @Expose
    var expireMessage: String? = null
    @SerializedName("FromDate")
    @Expose
    var fromDate: Date? = null
    @SerializedName("MessageStatus")
    @Expose
    var messageStatus: String? = null
    @SerializedName("ID")
    @Expose
    var id: String? = null
    @SerializedName("ItemCode")
    @Expose
    var itemCode: String? = null
    @SerializedName("ItemName")
    @Expose
    var itemName: String? = null
    @SerializedName("Subject")
    @Expose
    var subject: String? = null
    @SerializedName("Points")
    @Expose
    var points: Int? = null
    @SerializedName("Status")
    @Expose
    var status: String? = null
    @SerializedName("UseType")
    var useType: String? = null
}
