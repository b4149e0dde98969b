/*
 * Asks the server to reset a password through LoginRegisterAPI.resetPassWord, wrapped in a
 * NetworkBoundResource whose asLiveData result is returned to the caller. shouldFetch always
 * answers true, loadFromDb gives null and saveCallResult keeps nothing, so the reply passes
 * through without being stored.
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
import com.ralrizo.common.apiconfig.model.ForgotPassWord.InputForgotPassWord
import com.ralrizo.register_login.api.LoginRegisterAPI

class ForgotPassEmailRepo : BaseRepo() {

    fun forgotPassEMail(appExecutors: AppExecutors, inputForgotPassWord: InputForgotPassWord): LiveData<Resource<BaseResponse<Any>>> {
        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
                // Retrofit's create builds a new proxy on each call. The !! turns a missing client
                // into a NullPointerException instead of a null LiveData.
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.resetPassWord(inputForgotPassWord)!!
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
