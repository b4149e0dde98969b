/*
 * Loads the reward history matching the given InputGetRewardHistory through
 * RedeemApi.getRewardHistory and exposes it as LiveData of Resource. The call is wrapped in a
 * NetworkBoundResource that runs on the supplied AppExecutors. Like the other LiveData repos here,
 * it has no database source, saves nothing and always fetches.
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
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRewardHistory
import com.ralrizo.common.apiconfig.model.Redeem.ResultRedeemHistory
import com.ralrizo.redeem.api.RedeemApi

class MyRedeemHistoryRepo : BaseRepo() {
    fun getHistory(
        appExecutors: AppExecutors,
        inputGetRewardHistory: InputGetRewardHistory
    ) : LiveData<Resource<BaseResponse<ResultRedeemHistory>>> {

        return object : NetworkBoundResource<BaseResponse<ResultRedeemHistory>, BaseResponse<ResultRedeemHistory>>(appExecutors) {
            /**
             * Left empty, so fetched history is not kept between calls.
             */
            override fun saveCallResult(item:BaseResponse<ResultRedeemHistory>) {

            }

            /**
             * Always true, so each getHistory call builds a resource that asks the server again.
             */
            override fun shouldFetch(data: BaseResponse<ResultRedeemHistory>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ResultRedeemHistory>>? = null

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ResultRedeemHistory>>> {
                // Throws NullPointerException if APIManager.client is null, because the !! follows
                // the ?. calls.
                return APIManager.client?.create(RedeemApi::class.java)
                    ?.getRewardHistory(inputGetRewardHistory)!!
            }
        }.asLiveData()
    }
}
