/*
 * Holds one page's text, which Gson reads from the PageContent key into pageCondition.
 */
package com.ralrizo.common.apiconfig.model.Common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContenTermCondition {
    @SerializedName("PageContent")
    @Expose
    var pageCondition: String? = null
}
