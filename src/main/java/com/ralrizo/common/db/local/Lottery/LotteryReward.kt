package com.ralrizo.common.db.local.Lottery

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

class LotteryReward() : Serializable {
    var LotteryCode: String? = null
    var ItemCode: String? = null
    var LotteryName:String? = null
    var LotteryTitle:String? = null
    var Image: String? = null
    // Stored as "dd/MM/yyyy HH:mm:ss", returned as "dd/MM/yyyy"
    var ExpiredDate: String? = null
        get() {
            // Parsing runs on every read, so a null or non-matching stored value throws here
            // instead of returning null.
            return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                SimpleDateFormat(
                    "dd/MM/yyyy HH:mm:ss",
                    Locale.getDefault()
                ).parse(field))
        }

    /**
     * Gson maps the JSON keys Description and TermCondition onto these lowercase fields.
     */
    @SerializedName("Description")
    var description: String? = null

    @SerializedName("TermCondition")
    var termCondition: String? = null
    var Rank: String? = null
    var Message: String? = null
    var Status: RewardStatus? = null
    var ExpiredMessage: String? = null

    enum class RewardStatus {
        WaitTake,
        Taked,
        Expired
    }
}
