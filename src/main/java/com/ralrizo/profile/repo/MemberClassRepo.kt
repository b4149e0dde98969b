/*
 * Fetches member class records through ProfileAPI and returns them as LiveData of a Resource
 * wrapping a BaseResponse list. getMemberClassNo forwards its input object unchanged to
 * ProfileAPI.getMemberClass inside a one-off NetworkBoundResource that never saves, never loads
 * locally and always fetches.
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
import com.ralrizo.common.apiconfig.model.Profile.InputGetMemberClass
import com.ralrizo.common.apiconfig.model.Profile.MemberClass
import com.ralrizo.profile.api.ProfileAPI

class MemberClassRepo : BaseRepo() {

    /**
     * The result list may be null when the answer has no content.
     */
    fun getMemberClassNo(appExecutors: AppExecutors, inputGetMemberClass: InputGetMemberClass): LiveData<Resource<BaseResponse<List<MemberClass>>>> {
        // Both type arguments are the same BaseResponse list type, as no separate local form of
        // the data exists.
        return object : NetworkBoundResource<BaseResponse<List<MemberClass>>, BaseResponse<List<MemberClass>>>(appExecutors) {

            /**
             * Empty, so the member class list is not persisted.
             */
            override fun saveCallResult(item: BaseResponse<List<MemberClass>>) {

            }

            override fun shouldFetch(data: BaseResponse<List<MemberClass>>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<List<MemberClass>>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<List<MemberClass>>>> {
                // A null client from getClient() makes !! throw a NullPointerException.
                return APIManager.getClient()?.create(ProfileAPI::class.java)?.getMemberClass(inputGetMemberClass)!!
            }
        }.asLiveData()
    }

}
