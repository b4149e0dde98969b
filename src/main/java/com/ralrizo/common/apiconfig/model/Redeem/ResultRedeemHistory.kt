/*
 * Paged redeem-history response: the Data array becomes a list of ContentRedeemHistory and
 * PageCount an Int, each null if absent.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.AbstractResult

class ResultRedeemHistory : AbstractResult(){


    @SerializedName("Data")
    @Expose
    var contentRedeemHistory: List<ContentRedeemHistory>? = null
    @SerializedName("PageCount")
    @Expose
    var pageCount: Int? = null

}
