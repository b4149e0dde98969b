/*
 * Holds one transaction read by Gson, mapping each property from the JSON key in its annotation;
 * several keys come in pairs such as BillTotal and BillTotalA.
 */
package com.ralrizo.common.apiconfig.model.Transaction

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class Transaction : Serializable {
    @SerializedName("Approved")
    var approved: Boolean? = null

    @SerializedName("BillDateTime")
    var billDateTime: String? = null

    /**
     * Date properties go through Gson's date parsing, so the format set on the Gson instance must
     * match the server's text, or parsing throws.
     */
    @SerializedName("BillDateTimeA")
    var billDateTimeA: Date? = null

    @SerializedName("BillNumber")
    var billNumber: String? = null

    @SerializedName("BillNumberA")
    var billNumberA: String? = null

    /**
     * Primitive with a 0.0 default: the constructor sets it, and Gson leaves it when the key is
     * missing or null, so an absent total reads as 0.0, the same as a real zero.
     */
    @SerializedName("BillTotal")
    var billTotal: Double = 0.0

    @SerializedName("BillTotalA")
    var billTotalA: Double = 0.0

    @SerializedName("BrandName")
    var brandName: String? = null

    @SerializedName("BrandNumber")
    var brandNumber: String? = null

    @SerializedName("CashierName")
    var cashierName: String? = null

    @SerializedName("CreatedBy")
    var createdBy: String? = null

    @SerializedName("CreatedOn")
    var createdOn: Date? = null

    @SerializedName("FloorName")
    var floorName: String? = null

    @SerializedName("ID")
    var id: String? = null

    @SerializedName("ImageFileName")
    var imageFileName: String? = null

    @SerializedName("ImageFullPath")
    var imageFullPath: String? = null

    @SerializedName("MallInfo")
    var mallInfo: String? = null

    /**
     * Also defaults to 0, so a missing MemID cannot be told apart from member 0.
     */
    @SerializedName("MemID")
    var memID: Int = 0

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("ModifiedBy")
    var modifiedBy: String? = null

    @SerializedName("ModifiedOn")
    var modifiedOn: Date? = null

    /**
     * Kotlin code must use the spelling outletAdress, while Gson matches the JSON key
     * OutletAddress.
     */
    @SerializedName("OutletAddress")
    var outletAdress: String? = null

    @SerializedName("OutletName")
    var outletName: String? = null

    @SerializedName("OutletNumber")
    var outletNumber: String? = null

    @SerializedName("PointGain")
    var pointGain: Double = 0.0

    @SerializedName("ReviewBy")
    var reviewBy: String? = null

    @SerializedName("ReviewDate")
    var reviewDate: Date? = null

    @SerializedName("ReviewNotes")
    var reviewNotes: String? = null

    @SerializedName("Reviewed")
    var reviewed: Boolean? = null

    @SerializedName("ScanDate")
    var scanDate: Date? = null

    @SerializedName("TransDocID")
    var transDocID: String? = null

    @SerializedName("UploadImageDateTime")
    var uploadImageDateTime: Date? = null

}
