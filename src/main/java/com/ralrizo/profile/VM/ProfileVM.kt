/*
 * Exposes profile-related network operations (fetching and updating the profile, loading provinces
 * and districts, linking a social account and uploading an avatar) as LiveData of Resource-wrapped
 * BaseResponse values. Each method hands its arguments unchanged to one shared ProfileInfoRepo and
 * returns that repo's LiveData as is, so the ViewModel adds no work of its own. Callers supply the
 * AppExecutors on every call, and the ViewModel keeps neither executors nor results between calls.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Common.Districs
import com.ralrizo.common.apiconfig.model.Common.InputGetDistricts
import com.ralrizo.common.apiconfig.model.Common.InputGetProvinces
import com.ralrizo.common.apiconfig.model.Common.Provinces
import com.ralrizo.common.apiconfig.model.Profile.InputConnectSocial
import com.ralrizo.common.apiconfig.model.Profile.InputGetProfile
import com.ralrizo.common.apiconfig.model.Profile.InputUpdateProfile
import com.ralrizo.common.apiconfig.model.Profile.Profile
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.profile.repo.ProfileInfoRepo

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Part

class ProfileVM : ViewModel() {

    /**
     * Created on first use and reused for the rest of this ViewModel's lifetime; lazy's default
     * synchronized mode means concurrent first calls still share one repo.
     */
    private val profileInfoRepo: ProfileInfoRepo by lazy {
        ProfileInfoRepo()
    }

    fun getProfile( appExecutors: AppExecutors,  inputGetProfile: InputGetProfile): LiveData<Resource<BaseResponse<Profile>>> {
        return profileInfoRepo.getProfile(appExecutors,inputGetProfile)

    }

    fun getProvinces(appExecutors: AppExecutors,  inputGetProvinces: InputGetProvinces): LiveData<Resource<BaseResponse<List<Provinces>>>> {
        return profileInfoRepo.getProvince(appExecutors,inputGetProvinces)
    }

    fun getDistricst(appExecutors: AppExecutors,  inputGetDistricts: InputGetDistricts): LiveData<Resource<BaseResponse<List<Districs>>>> {
        return profileInfoRepo.getDistrist(appExecutors,inputGetDistricts)
    }

    /**
     * memberInfo may be null here and is forwarded as given, whereas uploadAvatar requires a
     * non-null one.
     */
    fun updateProfile(appExecutors: AppExecutors, inputUpdateProfile: InputUpdateProfile, memberInfo: MemberInfo?): LiveData<Resource<BaseResponse<Profile>>>{
        return profileInfoRepo.updateProfile(appExecutors,inputUpdateProfile,memberInfo)
    }

    fun saveSocialNetWordId(appExecutors: AppExecutors, inputConnectSocial: InputConnectSocial): LiveData<Resource<BaseResponse<Any>>> {
        return profileInfoRepo.saveSocialNetWordID(appExecutors,inputConnectSocial)
    }
    /**
     * The caller builds every multipart piece, and they are passed through in the same order that
     * ProfileAPI.uploadAvatar declares its parameters.
     */
    fun uploadAvatar(appExecutors: AppExecutors, imageFile: MultipartBody.Part, @Part("DateIn") dateInt: RequestBody, @Part("HardwareID") hardwareID: RequestBody, @Part("MemID") memID: RequestBody, @Part("Token") token: RequestBody,memberInfo: MemberInfo): LiveData<Resource<BaseResponse<String>>> {
        return profileInfoRepo.uploadAvatar(appExecutors,imageFile,dateInt,hardwareID,memID,token,memberInfo)
    }

}
