/*
 * Requests outlet data as DataOutlet through StoreApi.getOutlet for the given InputGetOutlet and
 * returns it as LiveData of Resource. getPromotion constructs a new NetworkBoundResource on each
 * call. Data comes only from the network, because saveCallResult ignores the item and loadFromDb
 * returns null.
 */
package com.ralrizo.repo

import androidx.lifecycle.LiveData
import com.ralrizo.api.StoreApi
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Store.DataOutlet
import com.ralrizo.common.apiconfig.model.Store.InputGetOutlet

class StoreDetailRepo : BaseRepo() {
    fun getPromotion(
        appEx: AppExecutors,
        inputGetOutlet: InputGetOutlet
    ): LiveData<Resource<BaseResponse<DataOutlet>>> {
        return object : NetworkBoundResource<BaseResponse<DataOutlet>, BaseResponse<DataOutlet>>(appEx){
            override fun saveCallResult(item: BaseResponse<DataOutlet>) {

            }

            /**
             * Constant true, so the answer is the same whatever data holds, including null.
             */
            override fun shouldFetch(data: BaseResponse<DataOutlet>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<DataOutlet>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<DataOutlet>>> {
                // A null APIManager.client ends in a NullPointerException from !!.
                return APIManager.client?.create(StoreApi::class.java)?.getOutlet(inputGetOutlet)!!

            }

        }.asLiveData()
    }

}
