/*
 * All parameters have defaults, giving a no-arg constructor; ID and Number use their property
 * names as JSON keys.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResultGetRedeemItem(var ID: Int? = null, var Number: String? = null, @SerializedName("Name") var name: String? = null, @SerializedName("Icon") var icon: String? = null): Serializable
