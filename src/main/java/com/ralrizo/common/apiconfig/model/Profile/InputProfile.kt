/*
 * Holds the editable profile fields as nullable strings. It travels nested under the InputProfile
 * key of InputUpdateProfile, which carries the token, so this object has none. Gson writes only
 * the annotation keys, so the capitalized property names IDNo and Image do not affect the JSON.
 */
package com.ralrizo.common.apiconfig.model.Profile

import com.google.gson.annotations.SerializedName

/**
 * The profile fields a member edits, as sent in InputUpdateProfile.
 */
class InputProfile {
    @SerializedName("MemID")
    var memID: String? = null
    @SerializedName("Email")
    var email: String? = null
    @SerializedName("IDNo")
    var IDNo: String? = null
    @SerializedName("BirthDay")
    var birthDay: String? = null
    @SerializedName("ProvinceID")
    var provinceID: String? = null
    @SerializedName("DistrictID")
    var districtID: String? = null
    @SerializedName("ShortAddress")
    var shortAddress: String? = null
    @SerializedName("Gender")
    var gender: String? = null
    @SerializedName("FacebookID")
    var facebookID: String? = null
    @SerializedName("ZaloID")
    var zaloID: String? = null
    @SerializedName("Image")
    var Image: String? = null
}
