package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

/**
 * One group of the top reward items: its id, its name and its first items.
 */
class ContentTopRedeem {
    @SerializedName("ID")
    var id: Int? = null
    @SerializedName("Name")
    var name: String? = null
    @SerializedName("Items")
    var items: List<ItemRedeem>? = null
}
