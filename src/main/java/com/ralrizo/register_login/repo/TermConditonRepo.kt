/*
 * Loads the terms-and-condition content through LoginRegisterAPI.getCondition and returns it as
 * the LiveData from a NetworkBoundResource. The content is typed as ContenTermCondition inside
 * BaseResponse. Nothing is kept on the device: loadFromDb gives null and saveCallResult is empty.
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
import com.ralrizo.common.apiconfig.model.Common.ContenTermCondition
import com.ralrizo.common.apiconfig.model.Common.InputGetTermAndCondition
import com.ralrizo.register_login.api.LoginRegisterAPI

class TermConditonRepo : BaseRepo() {
    fun getConditon(appExecutors: AppExecutors, inputGetTermAndCondition: InputGetTermAndCondition): LiveData<Resource<BaseResponse<ContenTermCondition>>> {
        return object : NetworkBoundResource<BaseResponse<ContenTermCondition>, BaseResponse<ContenTermCondition>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContenTermCondition>>> {
                // The !! throws a NullPointerException if APIManager.client is null at call time.
                return APIManager.client?.create(LoginRegisterAPI::class.java)?.getCondition(inputGetTermAndCondition)!!
            }

            override fun shouldFetch(data: BaseResponse<ContenTermCondition>?): Boolean {
                // This answers true for any argument, so this override never holds the request
                // back because of cached data.
                return true
            }

            override fun saveCallResult(item: BaseResponse<ContenTermCondition>) {
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContenTermCondition>>? {
                return null
            }

        }.asLiveData()
    }

}
