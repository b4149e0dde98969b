/*
 * Requests a share code through ProfileAPI and returns it as LiveData wrapped in Resource and
 * BaseResponse. getShareCode creates a fresh NetworkBoundResource per call whose storage hooks are
 * empty, so the returned code is never cached and each call goes to the network.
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
import com.ralrizo.common.apiconfig.model.ShareCode.InputGetShareCode
import com.ralrizo.common.apiconfig.model.ShareCode.ShareCode
import com.ralrizo.profile.api.ProfileAPI

class InviteFriendRepo : BaseRepo() {

     fun getShareCode(appExecutors: AppExecutors, inputGetShareCode: InputGetShareCode): LiveData<Resource<BaseResponse<ShareCode>>> {
        return object : NetworkBoundResource<BaseResponse<ShareCode>, BaseResponse<ShareCode>>(appExecutors) {

            override fun saveCallResult(item: BaseResponse<ShareCode>) {}

            /**
             * Ignores data and returns true, so no cached value can suppress the request.
             */
            override fun shouldFetch(data: BaseResponse<ShareCode>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ShareCode>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ShareCode>>> {
                // Throws a NullPointerException through !! when getClient() yields null.
                return APIManager.getClient()?.create(ProfileAPI::class.java)?.getShareCode(inputGetShareCode)!!
            }
        }.asLiveData()
    }

}
