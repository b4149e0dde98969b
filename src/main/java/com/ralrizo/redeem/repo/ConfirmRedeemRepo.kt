/*
 * Sends a confirmation for received redeem items through RedeemApi.confirmReceiveRedeemItems and
 * exposes the result as LiveData of Resource. The call is wrapped in a NetworkBoundResource with
 * no local source. The body type is Any, so callers get no typed payload beyond the BaseResponse
 * wrapper.
 */
package com.ralrizo.redeem.repo

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Redeem.InputConfirmRedeem
import com.ralrizo.redeem.api.RedeemApi

class ConfirmRedeemRepo : BaseRepo() {
    fun confirmRedeem(
        appExecutors: AppExecutors,
        inpitConfirmRedeem: InputConfirmRedeem
    ) : LiveData<Resource<BaseResponse<Any>>> {

        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {
            override fun saveCallResult(item:BaseResponse<Any>) {

            }

            /**
             * Always true, so a confirmation is never served from a cache.
             */
            override fun shouldFetch(data: BaseResponse<Any>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Any>>? = null

            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
                // The !! comes after the ?. calls, so a null client still throws
                // NullPointerException here instead of returning null.
                return APIManager.client?.create(RedeemApi::class.java)
                    ?.confirmReceiveRedeemItems(inpitConfirmRedeem)!!
            }
        }.asLiveData()
    }
}
