/*
 * Describes one lottery reward that Gson reads from JSON and that can be passed between components
 * as Serializable. It has a three-state status and an expiry date that is trimmed each time it is
 * read.
 */
package com.ralrizo.common.db.local.Lottery

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Gson reads and writes fields directly rather than through getters, so serializing this object
 * writes the raw ExpiredDate with its time part, while Kotlin callers see the trimmed value.
 */
class LotteryReward() : Serializable {
    @SerializedName("LotteryCode")
    var lotteryCode: String? = null
    @SerializedName("ItemCode")
    var itemCode: String? = null
    @SerializedName("LotteryName")
    var lotteryName:String? = null
    @SerializedName("LotteryTitle")
    var lotteryTitle:String? = null
    @SerializedName("Image")
    var image: String? = null
    // Stored as "dd/MM/yyyy HH:mm:ss", returned as "dd/MM/yyyy"
    @SerializedName("ExpiredDate")
    var expiredDate: String? = null
        get() {
            // Parsing runs on every read; a null or non-matching stored value gives null.
            return try { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                SimpleDateFormat(
                    "dd/MM/yyyy HH:mm:ss",
                    Locale.getDefault()
                ).parse(field ?: "")) } catch (e: ParseException) { null }
        }

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("TermCondition")
    var termCondition: String? = null
    @SerializedName("Rank")
    var rank: String? = null
    @SerializedName("Message")
    var message: String? = null
    /**
     * Gson matches the JSON string to a constant name, and WaitTake, Taked and Expired are the
     * only values. A missing field leaves this null.
     */
    @SerializedName("Status")
    var status: RewardStatus? = null
    @SerializedName("ExpiredMessage")
    var expiredMessage: String? = null

    enum class RewardStatus {
        WaitTake,
        Taked,
        Expired
    }
}
