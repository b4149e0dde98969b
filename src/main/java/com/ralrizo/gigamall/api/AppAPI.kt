/*
 * Retrofit endpoints used during splash: registering the device token to a group, fetching init
 * settings and fetching GUI language strings. Each POSTs a JSON body to a path relative to the
 * client's base URL and suspends until the response arrives; only getInit declares a non-null
 * result.
 */
package com.ralrizo.gigamall.api

import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Firbase.InputAddDevicesToGroup
import com.ralrizo.common.apiconfig.model.Firbase.ResultAddTokenToGroup
import com.ralrizo.common.apiconfig.model.Language.InputRequestLanguage
import com.ralrizo.common.apiconfig.model.Language.Language
import com.ralrizo.common.apiconfig.model.init.InputInit
import com.ralrizo.common.apiconfig.model.init.ResultInit

import retrofit2.http.Body
import retrofit2.http.POST

interface AppAPI {
    @POST("GiGa/mob/common/registerapptogroup")
    suspend fun addTokenToGroup(@Body inputAddDevicesToGroup: InputAddDevicesToGroup): BaseResponse<ResultAddTokenToGroup>?

    @POST("MSA/Mob/Init")
    suspend fun getInit(@Body inputInit: InputInit): BaseResponse<ResultInit>

    @POST("GiGa/mob/common/GetLangGUI")
    suspend fun getLangGUI(@Body inputRequestLanguage: InputRequestLanguage):  BaseResponse<Language>?
}
