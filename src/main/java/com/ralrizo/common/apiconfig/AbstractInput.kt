/*
 * Base request body whose two fields Gson writes under capitalized JSON keys.
 */
package com.ralrizo.common.apiconfig

import com.google.gson.annotations.SerializedName

abstract class AbstractInput {

    @SerializedName("Language")
    var language: String? = null
    @SerializedName("AppName")
    var appName: String? = null
}
