package com.ralrizo.common.apiconfig.model.Language

import com.google.gson.annotations.SerializedName

/**
 * The texts of the app in English and in Vietnamese.
 */
class Language {
    @SerializedName("EN")
    var en: List<Model>? = null

    @SerializedName("VN")
    var vn: List<Model>? = null
}
