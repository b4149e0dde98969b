/*
 * Loads floor data for an InputGetFloor request and returns it as LiveData wrapping Resource.
 * getFloor creates a fresh NetworkBoundResource each time. saveCallResult discards the item and
 * loadFromDb offers no local source, so results come only from StoreApi.getFloors.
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
import com.ralrizo.common.apiconfig.model.Store.ContentFloor
import com.ralrizo.common.apiconfig.model.Store.InputGetFloor

class FilterByFloorRepo : BaseRepo() {
    fun getFloor(
        appExecutors: AppExecutors,
        inputGetFloor: InputGetFloor
    ): LiveData<Resource<BaseResponse<ContentFloor>>> {
        return object : NetworkBoundResource<BaseResponse<ContentFloor>, BaseResponse<ContentFloor>>(appExecutors){
            override fun saveCallResult(item: BaseResponse<ContentFloor>) {

            }

            /**
             * The decision never depends on anything stored, since the method ignores data and
             * always answers true.
             */
            override fun shouldFetch(data: BaseResponse<ContentFloor>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentFloor>>? {
                return  null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentFloor>>> {
                // The !! throws NullPointerException when APIManager.client is null.
                return APIManager.client?.create(StoreApi::class.java)?.getFloors(inputGetFloor)!!

            }

        }.asLiveData()
    }
}
