/*
 * Fetches all redeem items from the network and exposes them as LiveData of Resource. It does this
 * by wrapping RedeemApi.getAllRedeemItems in a NetworkBoundResource that runs on the given
 * AppExecutors, with nothing read from or written to local storage.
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
import com.ralrizo.common.apiconfig.model.Redeem.AllRedeemItems
import com.ralrizo.common.apiconfig.model.Redeem.InputGetAllRedeemItems
import com.ralrizo.redeem.api.RedeemApi

class AllItemsRedeemRepo() : BaseRepo() {

    fun getAllItemsRedemm(appExecutors: AppExecutors, inputGetAllRedeemItems: InputGetAllRedeemItems)
    : LiveData<Resource<BaseResponse<AllRedeemItems>>> {

        return object : NetworkBoundResource<BaseResponse<AllRedeemItems>, BaseResponse<AllRedeemItems>>(appExecutors) {
            /**
             * Left empty, so fetched items are not stored anywhere.
             */
            override fun saveCallResult(item:BaseResponse<AllRedeemItems>) {

            }

            /**
             * Always true, so each resource built by getAllItemsRedemm requests the network.
             */
            override fun shouldFetch(data: BaseResponse<AllRedeemItems>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<AllRedeemItems>>? = null

            override fun createCall(): LiveData<ApiResponse<BaseResponse<AllRedeemItems>>> {
                // APIManager.client must be set before this runs; if it is null, the !! throws
                // NullPointerException.
                return APIManager.client?.create(RedeemApi::class.java)!!.getAllRedeemItems(inputGetAllRedeemItems)
            }
        }.asLiveData()
    }

}
