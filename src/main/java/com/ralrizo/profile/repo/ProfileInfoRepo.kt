/*
 * Builds profile-related network requests (profile fetch and update, provinces, districts,
 * social-account linking, avatar upload) and hands each result to callers as observable LiveData
 * of Resource. Every method wraps one ProfileAPI call in an anonymous NetworkBoundResource whose
 * hooks are set the same way: no database source, a fetch requested for any cached value, and a
 * call built from APIManager.client. Only updateProfile and uploadAvatar store anything
 * afterwards. They write the returned data into the caller's MemberInfo and pass that record to
 * the member DAO. The other methods leave saveCallResult empty.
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
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.common.apiconfig.model.Common.InputGetDistricts
import com.ralrizo.common.apiconfig.model.Common.InputGetProvinces
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.common.apiconfig.model.Profile.InputConnectSocial
import com.ralrizo.common.apiconfig.model.Profile.InputGetProfile
import com.ralrizo.common.apiconfig.model.Profile.InputUpdateProfile
import com.ralrizo.common.apiconfig.model.Profile.Profile
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.profile.api.ProfileAPI

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Part

/**
 * Declares no state of its own; each method builds a fresh anonymous resource per call, so the
 * input captured by one call is never shared with another.
 */
class ProfileInfoRepo : BaseRepo(){

    /**
     * The result comes from asLiveData() on the anonymous resource; saveCallResult is empty, so
     * the fetched Profile is not written anywhere locally.
     */
    fun getProfile(appExecutors: AppExecutors, inputGetProfile: InputGetProfile): LiveData<Resource<BaseResponse<Profile>>> {
        return object : NetworkBoundResource<BaseResponse<Profile>, BaseResponse<Profile>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<Profile>) {
            }

            /**
             * Returns true whatever the cached value is, null included, so nothing here lets the
             * network request be skipped.
             */
            override fun shouldFetch(data: BaseResponse<Profile>?): Boolean {
                return true
            }

            /**
             * Returning null declares that no database-backed source exists for this resource;
             * every method in this class does the same.
             */
            override fun loadFromDb(): LiveData<BaseResponse<Profile>>? {
                return null
            }

            /**
             * Both safe calls end in !!, so a null APIManager.client, or a null result from create
             * or getProfile, throws NullPointerException when this hook runs.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResponse<Profile>>> = APIManager.client?.create(ProfileAPI::class.java)?.getProfile(inputGetProfile)!!
        }.asLiveData()
    }

    /**
     * Same shape as getProfile, with inputGetProvinces captured in the closure and sent through
     * ProfileAPI.getProvinces.
     */
    fun getProvince(appExecutors: AppExecutors, inputGetProvinces: InputGetProvinces): LiveData<Resource<BaseResponse<List<Provinces>>>> {
        return object : NetworkBoundResource<BaseResponse<List<Provinces>>, BaseResponse<List<Provinces>>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<List<Provinces>>) {
            }

            override fun shouldFetch(data: BaseResponse<List<Provinces>>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<List<Provinces>>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<List<Provinces>>>> = APIManager.client?.create(ProfileAPI::class.java)?.getProvinces(inputGetProvinces)!!
        }.asLiveData()
    }

    /**
     * meberInfo may be null; the update request is still built, but saveCallResult then writes
     * nothing locally because both of its steps go through safe calls.
     */
    fun updateProfile(appExecutors: AppExecutors, inputUpdateProfile: InputUpdateProfile, meberInfo: MemberInfo?): LiveData<Resource<BaseResponse<Profile>>> {
         return object : NetworkBoundResource<BaseResponse<Profile>, BaseResponse<Profile>>(appExecutors) {
             override fun saveCallResult(item: BaseResponse<Profile>) {
                 // Replaces the whole profile object on the caller's MemberInfo with the server's
                 // content, so other holders of that same instance see the new fields even before
                 // the database write below.
                 meberInfo?.profile = item?.content

                 // Persists the modified record through the member DAO; this must come after the
                 // assignment above, or the stored record would still carry the old profile.
                 meberInfo?.let { MemberInfoDatabase.getDB().memberDAO().updatePoint(it) }
             }
             override fun shouldFetch(data: BaseResponse<Profile>?): Boolean {
                 return true
             }

             override fun loadFromDb(): LiveData<BaseResponse<Profile>>? {
                 return null
             }

             override fun createCall(): LiveData<ApiResponse<BaseResponse<Profile>>> = APIManager.client?.create(ProfileAPI::class.java)?.updateProfile(inputUpdateProfile)!!
         }.asLiveData()
    }

    /**
     * Same pattern as getProvince, sending inputGetDistricts through ProfileAPI.getDistrics.
     */
    fun getDistrist(appExecutors: AppExecutors, inputGetDistricts: InputGetDistricts): LiveData<Resource<BaseResponse<List<Districs>>>> {
        return object : NetworkBoundResource<BaseResponse<List<Districs>>, BaseResponse<List<Districs>>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<List<Districs>>) {
            }

            override fun shouldFetch(data: BaseResponse<List<Districs>>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<List<Districs>>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<List<Districs>>>> = APIManager.client?.create(ProfileAPI::class.java)?.getDistrics(inputGetDistricts)!!
        }.asLiveData()
    }

    /**
     * The response content is typed Any and is never read here; saveCallResult is empty, so
     * linking a social account changes no local data.
     */
    fun saveSocialNetWordID(appExecutors: AppExecutors, inputConnectSocial: InputConnectSocial): LiveData<Resource<BaseResponse<Any>>> {
        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<Any>) {
            }

            override fun shouldFetch(data: BaseResponse<Any>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Any>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> = APIManager.client?.create(ProfileAPI::class.java)?.connectSocialNetwork(inputConnectSocial)!!
        }.asLiveData()
    }

    /**
     * The image travels as one multipart part, and the four annotated RequestBody values are
     * forwarded unchanged to ProfileAPI.uploadAvatar; unlike updateProfile, memberInfo is
     * non-nullable here.
     */
    fun uploadAvatar(appExecutors: AppExecutors, partImage: MultipartBody.Part,
                     @Part("DateIn") dateInt: RequestBody,
                     @Part("HardwareID") hardwareID: RequestBody,
                     @Part("MemID") memID: RequestBody,
                     @Part("Token") token: RequestBody, memberInfo: MemberInfo): LiveData<Resource<BaseResponse<String>>> {
        return object : NetworkBoundResource<BaseResponse<String>, BaseResponse<String>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<String>) {
                // Only the image field of the existing profile changes, and a null content is
                // stored as an empty string. If memberInfo has no profile, the assignment is
                // skipped, but the record is still written on the next line.
                memberInfo?.profile?.image = item.content ?: ""
                // Writes the record through the same DAO method that updateProfile uses.
                memberInfo?.let { MemberInfoDatabase.getDB().memberDAO().updatePoint(it) }
            }

            override fun shouldFetch(data: BaseResponse<String>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<String>>? {
                return null
            }

            /**
             * Same !! rule as getProfile: a null client, service or returned call throws
             * NullPointerException.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResponse<String>>> = APIManager.client?.create(ProfileAPI::class.java)?.uploadAvatar(partImage,dateInt!!, hardwareID, memID, token)!!
        }.asLiveData()
    }
}
