/*
 * Holds a single PageContent string read from JSON, which stays null when that key is absent.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FAQ {

    @SerializedName("PageContent")
    @Expose
    var pageContent: String? = null

}
