/*
 * Wraps the Data array. Since its only constructor parameter has a default, Kotlin also gives it a
 * no-argument constructor.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetRedeemItem(
        @SerializedName("Data")
        var data: List<ResultGetRedeemItem>? = null
) : Serializable
