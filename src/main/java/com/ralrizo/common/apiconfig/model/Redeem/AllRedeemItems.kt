/*
 * Reads one page of redeem items. The Data array fills itemRedeems, and pageCount stays 0 when
 * PageCount is absent or null.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllRedeemItems {

    @SerializedName("Data")
    @Expose
    var itemRedeems: MutableList<ItemRedeem>? = null
    @SerializedName("PageCount")
    @Expose
    var pageCount: Int = 0

}
