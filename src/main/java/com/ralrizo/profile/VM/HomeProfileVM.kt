/*
 * Gives the profile home screen two server calls, logout and avatar upload. Each call forwards its
 * arguments to one lazily created HomeProfileRepo and returns that repository's LiveData
 * untouched.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Logout.InputLogout
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.profile.repo.HomeProfileRepo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Part

class HomeProfileVM : ViewModel() {

    private val homeProfileRepo by lazy {
        HomeProfileRepo()
    }

    fun logout(
            appExecutors: AppExecutors,
            inputLogout: InputLogout
    ): LiveData<Resource<BaseResponse<Any>>> = homeProfileRepo.logout(appExecutors, inputLogout)

    /**
     * The image part, the four text parts and memberInfo go to the repository in the same order
     * they arrive. The ViewModel neither builds nor checks them, so callers must prepare each
     * RequestBody themselves.
     */
    fun uploadAvatar(
            appExecutors: AppExecutors,
            imageFile: MultipartBody.Part,
            @Part("DateIn") dateInt: RequestBody,
            @Part("HardwareID") hardwareID: RequestBody,
            @Part("MemID") memID: RequestBody,
            @Part("Token") token: RequestBody,
            memberInfo: MemberInfo
    ): LiveData<Resource<BaseResponse<String>>> = homeProfileRepo.uploadAvatar(appExecutors, imageFile, dateInt, hardwareID, memID, token, memberInfo)
}
