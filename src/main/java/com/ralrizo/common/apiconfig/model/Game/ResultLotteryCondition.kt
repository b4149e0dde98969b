package com.ralrizo.common.apiconfig.model.Game

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer of the lottery condition; its Images type also carries the pictures of promotions.
 */
class ResultLotteryCondition {
    class Images : Serializable {
        @SerializedName("ThumbPath")
        var thumbPath: String? = null

        @SerializedName("DetailPath")
        var detailPath: String? = null
    }
}
