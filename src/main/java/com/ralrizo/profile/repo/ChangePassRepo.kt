/*
 * Sends a password change request through ProfileAPI and returns its progress and result as
 * LiveData. changePass wraps the call in a one-off NetworkBoundResource whose local hooks are
 * empty: nothing is saved, nothing is loaded, and fetching is always requested.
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
import com.ralrizo.common.apiconfig.model.ChangePass.InputChangePass
import com.ralrizo.profile.api.ProfileAPI

class ChangePassRepo : BaseRepo() {
    fun changePass(appExecutors: AppExecutors,inputChangePass: InputChangePass): LiveData<Resource<BaseResponse<Any>>> {
        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {

            override fun saveCallResult(item: BaseResponse<Any>) {}

            override fun shouldFetch(data: BaseResponse<Any>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Any>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
                // The whole safe-call chain becomes null if getClient() returns null, and !! then
                // throws a NullPointerException instead of returning.
                return APIManager.getClient()?.create(ProfileAPI::class.java)?.changePass(inputChangePass)!!
            }
        }.asLiveData()
    }
}
