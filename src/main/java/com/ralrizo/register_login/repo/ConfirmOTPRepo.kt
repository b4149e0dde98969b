/*
 * Sends an OTP confirmation through LoginRegisterAPI.confirmOTP, wrapped in a NetworkBoundResource
 * whose asLiveData stream goes back to the caller as Resource states. shouldFetch always answers
 * true, loadFromDb gives null and saveCallResult keeps nothing, so the reply is not stored here.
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
import com.ralrizo.common.apiconfig.model.OTP.InputConfrimOTP
import com.ralrizo.register_login.api.LoginRegisterAPI

class ConfirmOTPRepo : BaseRepo() {

    fun confirmOTP(appExecutors: AppExecutors, inputConfrimOTP: InputConfrimOTP): LiveData<Resource<BaseResponse<Any>>> {
        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
                // The !! throws a NullPointerException when APIManager.client is still null, so
                // the client must be set up before this resource makes its call.
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.confirmOTP(inputConfrimOTP)!!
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
