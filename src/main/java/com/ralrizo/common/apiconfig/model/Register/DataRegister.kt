package com.ralrizo.common.apiconfig.model.Register

import com.google.gson.annotations.SerializedName

class DataRegister {
    /**
     * Full Name của người đăng ký
     */
    @SerializedName("FullName")
    var fullName: String? = null
    @SerializedName("Mobile")
    var mobile: String? = null
    /**
     *  Email của người đăng ký
     */
    @SerializedName("Email")
    var email: String? = null
    /**
     * Passwork của người đăng ký
     */
    @SerializedName("Pwd")
    var pwd: String? = null
    /**
     * Giới tính của người đăng ký
     */
    @SerializedName("Gender")
    var gender: String? = null
    /**
     * Ngày sinh của người đăng ký
     */
    @SerializedName("BirthDay")
    var birthDay: String? = null
    /**
     * Tỉnh/ thành phố của người đăng ký
     */
    @SerializedName("ProvinceID")
    var provinceID: String? = null
    /**
     *  Quận/ huyện của người đăng ký
     */
    @SerializedName("DistrictID")
    var districtID: String? = null
    /**
     *  Code giới thiệu của người đăng ký
     */
    @SerializedName("RefCode")
    var refCode: String? = null

}
