/*
 * Asks the server to send an OTP through LoginRegisterAPI.requestOTP, wrapped in a
 * NetworkBoundResource whose asLiveData stream is returned. shouldFetch always answers true,
 * loadFromDb gives null and saveCallResult is empty, so the reply's untyped content goes only to
 * the observer.
 */
package com.ralrizo.register_login.repo

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.OTP.InputRequestOTP
import com.ralrizo.register_login.api.LoginRegisterAPI

class RequestOTPRepo : BaseRepo() {

    fun requestOTP(appExecutors: AppExecutors, inputRequestOTP: InputRequestOTP): LiveData<Resource<BaseResponse<Any>>> {
        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
                // APIManager.client must be set before the call is made, or the !! throws a
                // NullPointerException.
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.requestOTP(inputRequestOTP)!!
            }

            override fun shouldFetch(data: BaseResponse<Any>?): Boolean {
                return true
            }

            override fun saveCallResult(item: BaseResponse<Any>) {
            }

            override fun loadFromDb(): LiveData<BaseResponse<Any>>? {
                return null
            }

        }.asLiveData()
    }

}
