/*
 * Maps an account summary from JSON. Every field has both @SerializedName and @Expose, so the
 * fields are still read when Gson is built to require @Expose.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Account {
    @SerializedName("AccSales")
    @Expose
    var accSales: Double = 0.toDouble()
    @SerializedName("ClassNo")
    @Expose
    var classNo: String? = null
    @SerializedName("ClassName")
    @Expose
    var className: String? = null
    @SerializedName("CloseAmount")
    @Expose
    var closeAmount: Int? = null
    @SerializedName("FullName")
    @Expose
    var fullName: String? = null
    @SerializedName("NeedAmount")
    @Expose
    var needAmount: Int? = null
    @SerializedName("RewardRate")
    @Expose
    var rewardRate: Int? = null
    @SerializedName("MemID")
    @Expose
    var memID: String? = null
    @SerializedName("RewardPointAvailable")
    @Expose
    var rewardPointAvailable: Int? = null
    @SerializedName("RewardPointTotal")
    @Expose
    var rewardPointTotal: Int? = null
    @SerializedName("Token")
    @Expose
    var token: Any? = null

}
