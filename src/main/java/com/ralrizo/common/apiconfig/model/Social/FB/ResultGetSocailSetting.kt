/*
 * Response whose Content key fills contentGetSocailSetting, so the Kotlin property name differs
 * from the JSON key.
 */
package com.ralrizo.common.apiconfig.model.Social.FB

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.AbstractResult

class ResultGetSocailSetting : AbstractResult() {
    @SerializedName("Content")
    @Expose
    var contentGetSocailSetting: ContentGetSocailSetting? = null

}
