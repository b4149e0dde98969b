/*
 * Performs two profile operations against ProfileAPI, logout and avatar upload, and each returns
 * LiveData of a Resource around the server's BaseResponse. Both build an anonymous
 * NetworkBoundResource that always fetches and reads nothing from local storage. Logout keeps
 * nothing from the response, while uploadAvatar writes the returned image value into the caller's
 * MemberInfo and passes that record to the member database DAO.
 */
package com.ralrizo.profile.repo

import androidx.lifecycle.LiveData

import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Logout.InputLogout
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.profile.api.ProfileAPI

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Part

class HomeProfileRepo : BaseRepo() {

    fun logout(appExecutors: AppExecutors,inputLogout: InputLogout): LiveData<Resource<BaseResponse<Any>>> {
        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {

            /**
             * The logout response is discarded, and no local state is cleared here.
             */
            override fun saveCallResult(item: BaseResponse<Any>) {}

            override fun shouldFetch(data: BaseResponse<Any>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Any>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
             return   APIManager.getClient()?.create(ProfileAPI::class.java)?.logout(inputLogout)!!
            }
        }.asLiveData()
    }


    /**
     * The four RequestBody values are passed to ProfileAPI.uploadAvatar after the image part, in
     * the order date, hardware ID, member ID, token.
     */
    fun uploadAvatar(
        appExecutors: AppExecutors,
        partImage: MultipartBody.Part,
        @Part("DateIn") dateInt: RequestBody,
        @Part("HardwareID") hardwareID: RequestBody,
        @Part("MemID") memID: RequestBody,
        @Part("Token") token: RequestBody,
        memberInfo: MemberInfo
    ): LiveData<Resource<BaseResponse<String>>> {
        return object :
            NetworkBoundResource<BaseResponse<String>, BaseResponse<String>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<String>) {
                if (memberInfo != null && memberInfo.profile != null)
                    // Edits the caller's own MemberInfo instance in place, and a null content sets
                    // image to an empty string: content "abc.jpg" gives "abc.jpg", while null
                    // gives "".
                    memberInfo.profile!!.image = item.content ?: ""
                // Runs even when profile is null, so the unchanged record is still passed to
                // updatePoint.
                MemberInfoDatabase.getDB().memberDAO()
                    .updatePoint(memberInfo)
            }

            override fun shouldFetch(data: BaseResponse<String>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<String>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<String>>> {
                return APIManager.getClient()?.create(ProfileAPI::class.java)?.uploadAvatar(
                    partImage,
                    dateInt, hardwareID, memID, token
                )!!
            }
        }.asLiveData()
    }
}
