/*
 * Declares the HTTP endpoints used for registration, login, OTP, password reset, location lists
 * and terms, as a Retrofit interface that the repositories turn into a client with
 * APIManager.client.create. Each method posts one input object as the request body and returns a
 * LiveData wrapping the server's BaseResponse in an ApiResponse. Retrofit can only produce that
 * LiveData return type when the client has a matching call adapter registered.
 */
package com.ralrizo.register_login.api

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Common.ContenTermCondition
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.common.apiconfig.model.Common.InputGetDistricts
import com.ralrizo.common.apiconfig.model.Common.InputGetProvinces
import com.ralrizo.common.apiconfig.model.Common.InputGetTermAndCondition
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.common.apiconfig.model.ForgotPassWord.InputForgotPassWord
import com.ralrizo.common.apiconfig.model.Login.InputLogin
import com.ralrizo.common.apiconfig.model.OTP.InputConfrimOTP
import com.ralrizo.common.apiconfig.model.OTP.InputRequestOTP
import com.ralrizo.common.apiconfig.model.Register.InputRegister
import com.ralrizo.common.db.local.Member.MemberInfo
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginRegisterAPI {

    /**
     * Register and Login sit under the v2 path, while the password, OTP, location and terms
     * endpoints use the unversioned path. All paths are relative, so the client's base URL
     * supplies the host.
     */
    @POST("GiGa/v2/mob/customer/Register/")
    fun registerMember(@Body inputRegister : InputRegister ): LiveData<ApiResponse<BaseResponse<MemberInfo>>>

    /**
     * The reset reply has no typed payload, so its content is declared as Any, as in both OTP
     * calls.
     */
    @POST("GiGa/mob/customer/ResetPwd/")
    fun resetPassWord(@Body inputForgotPassWord: InputForgotPassWord): LiveData<ApiResponse<BaseResponse<Any>>>


    @POST("GiGa/mob/common/ConfirmOTP/")
    fun confirmOTP(@Body inputConfrimOTP: InputConfrimOTP): LiveData<ApiResponse<BaseResponse<Any>>>

    @POST("GiGa/mob/common/RequestOTP/")
    fun requestOTP(@Body inputRequestOTP: InputRequestOTP): LiveData<ApiResponse<BaseResponse<Any>>>



    /**
     * Districts and provinces come back as lists inside the BaseResponse content, and RegisterRepo
     * reads them.
     */
    @POST("GiGa/mob/common/GetDistricts")
    fun getDistrics(@Body inputGetDistricts: InputGetDistricts): LiveData<ApiResponse<BaseResponse<List<Districs>>>>



    @POST("GiGa/mob/common/GetProvinces")
    fun getProvinces(@Body inputGetProvinces: InputGetProvinces): LiveData<ApiResponse<BaseResponse<List<Provinces>>>>

    @POST("GiGa/mob/common/termcondition")
    fun getCondition(@Body inputGetTermAndCondition: InputGetTermAndCondition): LiveData<ApiResponse<BaseResponse<ContenTermCondition>>>


    @POST("GiGa/v2/mob/customer/Login")
    fun login(@Body inputLogin: InputLogin): LiveData<ApiResponse<BaseResponse<MemberInfo>>>
}
