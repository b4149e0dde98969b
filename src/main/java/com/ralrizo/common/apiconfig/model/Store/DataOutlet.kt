/*
 * Full details of one outlet as returned by the API: where it sits (floor, category, map
 * position), how to reach it, when it opens and closes, its pictures and its promotions. Every
 * field is nullable with a null default, so a key missing from the JSON leaves null instead of
 * failing.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.Picture

class DataOutlet {
    @SerializedName("ID")
    @Expose
    var id: Int? = null
    @SerializedName("FloorID")
    @Expose
    var floorID: Int? = null
    @SerializedName("FloorName")
    @Expose
    var floorName: String? = null
    @SerializedName("FloorImage")
    @Expose
    var floorImage: String? = null
    @SerializedName("CategoryID")
    @Expose
    var categoryID: Int? = null
    /**
     * Positions arrive as strings, so using them as coordinates needs parsing, which throws on
     * null or non-numeric text.
     */
    @SerializedName("PositionX")
    @Expose
    var positionX: String? = null
    @SerializedName("PositionY")
    @Expose
    var positionY: String? = null
    @SerializedName("Number")
    @Expose
    var number: String? = null
    @SerializedName("Name")
    @Expose
    var name: String? = null
    @SerializedName("Description")
    @Expose
    var description: Any? = null
    @SerializedName("Icon")
    @Expose
    var icon: Any? = null
    @SerializedName("Image")
    @Expose
    var image: Picture? = null
    @SerializedName("Pictures")
    @Expose
    var pictures: List<Picture>? = null
    @SerializedName("Phone")
    @Expose
    var phone: String? = null
    @SerializedName("Email")
    @Expose
    var email: Any? = null
    @SerializedName("Website")
    @Expose
    var website: String? = null
    @SerializedName("OpenTime")
    @Expose
    var openTime: String? = null
    @SerializedName("CloseTime")
    @Expose
    var closeTime: String? = null
    /**
     * HavePromotion is stored apart from Promotions, and nothing here keeps the flag and the list
     * in step.
     */
    @SerializedName("HavePromotion")
    @Expose
    var havePromotion: Boolean? = null
    @SerializedName("Promotions")
    @Expose
    var promotions: List<Promotion>? = null

}
