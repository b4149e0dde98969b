package com.ralrizo.common.apiconfig.model.Register

class DataRegister {
    /**
     * Full Name của người đăng ký
     */
    var FullName: String? = null
    var Mobile: String? = null
    /**
     *  Email của người đăng ký
     */
    var Email: String? = null
    /**
     * Passwork của người đăng ký
     */
    var Pwd: String? = null
    /**
     * Giới tính của người đăng ký
     */
    var Gender: String? = null
    /**
     * Ngày sinh của người đăng ký
     */
    var BirthDay: String? = null
    /**
     * Tỉnh/ thành phố của người đăng ký
     */
    var ProvinceID: String? = null
    /**
     *  Quận/ huyện của người đăng ký
     */
    var DistrictID: String? = null
    /**
     *  Code giới thiệu của người đăng ký
     */
    var RefCode: String? = null

}
