/*
 * Holds one store as Gson reads it from JSON, keyed by the annotated names; every property is
 * nullable and stays null when its key is absent.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.Picture
import com.ralrizo.common.apiconfig.model.news.ImageNews
import java.io.Serializable

/**
 * Java serialization of a Store also writes its image and pictures, so those objects must be
 * serializable too, or writing fails with NotSerializableException.
 */
class Store : Serializable {
    @SerializedName("CategoryID")
    @Expose
    var categoryID: Int? = null

    @SerializedName("CloseTime")
    @Expose
    var closeTime: String? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("Email")
    @Expose
    var email: String? = null

    @SerializedName("FloorID")
    @Expose
    var floorID: Int? = null

    @SerializedName("FloorImage")
    @Expose
    var floorImage: String? = null

    @SerializedName("FloorName")
    @Expose
    var floorName: String? = null

    @SerializedName("HavePromotion")
    @Expose
    var havePromotion: Boolean? = null

    /**
     * Typed Any, so Gson's own mapping applies: a JSON string becomes a String, and a JSON object
     * becomes a map.
     */
    @SerializedName("Icon")
    @Expose
    var icon: Any? = null

    @SerializedName("ID")
    @Expose
    var id: Int? = null

    @SerializedName("Image")
    @Expose
    var image: ImageNews? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("Number")
    @Expose
    var number: String? = null

    @SerializedName("OpenTime")
    @Expose
    var openTime: String? = null

    @SerializedName("Phone")
    @Expose
    var phone: String? = null

    @SerializedName("Pictures")
    @Expose
    var pictures: List<Picture>? = null

    /**
     * Coordinates arrive as text and are kept unparsed, so a caller that needs numbers must
     * convert both values itself.
     */
    @SerializedName("PositionX")
    @Expose
    var positionX: String? = null

    @SerializedName("PositionY")
    @Expose
    var positionY: String? = null

    @SerializedName("Website")
    @Expose
    var website: String? = null

}
