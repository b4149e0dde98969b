/*
 * Declares the Retrofit endpoints for customer profile, province and district lookup, logout,
 * social linking, share code, password change, member classes, FAQ and transactions. Every method
 * is a POST. All of them except uploadAvatar send their input object as the request body,
 * serialized by whatever converter the Retrofit instance has, while uploadAvatar sends a multipart
 * form. Each method returns LiveData of ApiResponse wrapping a BaseResponse, which Retrofit can
 * only build when a call adapter for that type is registered. Paths are relative and resolve
 * against the Retrofit base URL.
 */
package com.ralrizo.profile.api

import androidx.lifecycle.LiveData

import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.ChangePass.InputChangePass
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.common.apiconfig.model.Common.InputGetDistricts
import com.ralrizo.common.apiconfig.model.Common.InputGetProvinces
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.common.apiconfig.model.Logout.InputLogout
import com.ralrizo.common.apiconfig.model.Profile.FAQ
import com.ralrizo.common.apiconfig.model.Profile.InputConnectSocial
import com.ralrizo.common.apiconfig.model.Profile.InputGetMemberClass
import com.ralrizo.common.apiconfig.model.Profile.InputGetProfile
import com.ralrizo.common.apiconfig.model.Profile.InputUpdateProfile
import com.ralrizo.common.apiconfig.model.Profile.InputgetFAQ
import com.ralrizo.common.apiconfig.model.Profile.MemberClass
import com.ralrizo.common.apiconfig.model.Profile.Profile
import com.ralrizo.common.apiconfig.model.ShareCode.InputGetShareCode
import com.ralrizo.common.apiconfig.model.ShareCode.ShareCode
import com.ralrizo.common.apiconfig.model.Transaction.ConntentTransaction
import com.ralrizo.common.apiconfig.model.Transaction.InputGetTransDetails
import com.ralrizo.common.apiconfig.model.Transaction.InputSearchTrans
import com.ralrizo.common.apiconfig.model.Transaction.Transaction

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileAPI {

    @POST("GiGa/mob/customer/Getprofile")
     fun getProfile(@Body inputGetProfile: InputGetProfile) : LiveData<ApiResponse<BaseResponse<Profile>>>


    @POST("GiGa/mob/common/GetProvinces")
     fun getProvinces(@Body inputGetProvinces: InputGetProvinces) : LiveData<ApiResponse<BaseResponse<List<Provinces>>>>

    @POST("GiGa/mob/common/GetDistricts")
     fun getDistrics(@Body inputGetDistricts: InputGetDistricts) : LiveData<ApiResponse<BaseResponse<List<Districs>>>>

    @POST("GiGa/mob/customer/Updateprofile")
     fun updateProfile(@Body inputUpdateProfile: InputUpdateProfile) : LiveData<ApiResponse<BaseResponse<Profile>>>

    /**
     * Logout, social linking and password change return BaseResponse<Any>, so their payload is not
     * mapped to any model class.
     */
    @POST("GiGa/mob/customer/Logout")
     fun logout(@Body inputLogout: InputLogout) : LiveData<ApiResponse<BaseResponse<Any>>>

    @POST("GiGa/mob/customer/ConnectSocialNetwork")
     fun connectSocialNetwork(@Body inputConnectSocial: InputConnectSocial) : LiveData<ApiResponse<BaseResponse<Any>>>

    @POST("GiGa/mob/Customer/GetShareCode")
     fun getShareCode(@Body inputGetShareCode: InputGetShareCode) : LiveData<ApiResponse<BaseResponse<ShareCode>>>

    @POST("GiGa/mob/customer/Changepwd")
     fun changePass(@Body inputChangePass: InputChangePass) : LiveData<ApiResponse<BaseResponse<Any>>>


    @POST("GiGa/mob/customer/getmemberclasses")
     fun getMemberClass(@Body inputGetMemberClass: InputGetMemberClass) : LiveData<ApiResponse<BaseResponse<List<MemberClass>>>>


    /**
     * Search yields a single ConntentTransaction rather than a list, and the detail call below
     * yields one Transaction for the given InputGetTransDetails.
     */
    @POST("GiGa/mob/trans/search")
     fun getTrans(@Body input: InputSearchTrans) : LiveData<ApiResponse<BaseResponse<ConntentTransaction>>>

    @POST("GiGa/mob/common/faq")
     fun getFAQ(@Body inputgetFAQ: InputgetFAQ) : LiveData<ApiResponse<BaseResponse<FAQ>>>


    @POST("GiGa/mob/trans/detail")
     fun getNotiTransDetails(@Body inputGetTransDetails: InputGetTransDetails) : LiveData<ApiResponse<BaseResponse<Transaction>>>

    @Multipart
    @POST("api/Common/UploadAvatar")
     fun uploadAvatar(@Part partImage: MultipartBody.Part, @Part("DateIn") dateInt: RequestBody, @Part("HardwareID") hardwareID: RequestBody, @Part("MemID") memID: RequestBody, @Part("Token") token: RequestBody) : LiveData<ApiResponse<BaseResponse<String>>>

}
