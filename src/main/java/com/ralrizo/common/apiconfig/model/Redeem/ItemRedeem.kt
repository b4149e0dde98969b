/*
 * Holds one redeemable item as Gson reads it from the API: each property is filled from the JSON
 * key in its SerializedName, and keys the response omits leave the property at null.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.Picture

import java.io.Serializable
import java.util.Date

/**
 * Implementing Serializable lets an item go through Java serialization, which succeeds only if the
 * objects held in the Picture and Any properties are serializable as well.
 */
class ItemRedeem : Serializable{
    @SerializedName("ID")
    @Expose
    var id: String? = null
    @SerializedName("ItemCode")
    @Expose
    var itemCode: String? = null
    @SerializedName("ItemName")
    @Expose
    var itemName: String? = null
    /**
     * Typed as Any, like Name and LocationIDList, so Gson fills it with whatever generic structure
     * the JSON holds, such as a map, list, string or number.
     */
    @SerializedName("ItemType")
    @Expose
    var itemType: Any? = null
    @SerializedName("Points")
    @Expose
    var points: Int? = null
    @SerializedName("Price")
    @Expose
    var price: Int? = null
    @SerializedName("FloorImage")
    @Expose
    var floorImage: String? = null
    @SerializedName("ExpireMessage")
    @Expose
    var expireMessage: String? = null
    @SerializedName("RedeemCode")
    @Expose
    var redeemCode: String? = null
    @SerializedName("Image")
    @Expose
    var image: Picture? = null
    @SerializedName("Images")
    @Expose
    var images: List<Picture>? = null
    @SerializedName("OutletImage")
    @Expose
    var outletImage: String? = null
    @SerializedName("Subject")
    @Expose
    var subject: String? = null
    /**
     *
     * @return
     * The termCondition
     */
    @SerializedName("TermCondition")
    @Expose
    var termCondition: String? = null
    @SerializedName("Name")
    @Expose
    var name: Any? = null
    @SerializedName("OutletName")
    @Expose
    var outletName: String? = null
    @SerializedName("Website")
    @Expose
    var website: String? = null
    /**
     *
     * @return
     * The messageStatus
     */
    @SerializedName("MessageStatus")
    @Expose
    var messageStatus: String? = null
    /**
     *
     * @return
     * The fromDate
     */
    @SerializedName("FromDate")
    @Expose
    var fromDate: Date? = null
    /**
     * FromDate and ToDate are parsed to Date, so the Gson instance's date format must match the
     * text the server sends.
     */
    @SerializedName("ToDate")
    @Expose
    var toDate: Date? = null
    /**
     *
     * @return
     * The modifiedOn
     */
    @SerializedName("ModifiedOn")
    @Expose
    var modifiedOn: String? = null
    @SerializedName("ModifiedBy")
    @Expose
    var modifiedBy: String? = null
    @SerializedName("PhoneContact")
    @Expose
    var phoneContact: String? = null


    @SerializedName("LocationIDList")
    @Expose
    var locationIDList: Any? = null
    @SerializedName("Status")
    @Expose
    var status: String? = null


    @SerializedName("Priority")
    @Expose
    var priority: Int? = null


    @SerializedName("IsMenuItem")
    @Expose
    var menuItem: Boolean? = null

    /**
     * Unlike the other fields it has no Expose, so a Gson built to handle only exposed fields
     * ignores it.
     */
    @SerializedName("UseType")
    var useType: String? = null
}
