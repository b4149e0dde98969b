/*
 * Fetches store categories for the given InputGetCategories and exposes them as LiveData of
 * Resource. Each getCategory call builds a new anonymous NetworkBoundResource, so separate calls
 * share no state. Only createCall does real work: the save and load hooks keep nothing, so the
 * network response is the only source of data.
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
import com.ralrizo.common.apiconfig.model.Store.ContentCategory
import com.ralrizo.common.apiconfig.model.Store.InputGetCategories

class FilterByCategoryRepo : BaseRepo() {
    fun getCategory(
        appExecutors: AppExecutors,
        inputGetCategories: InputGetCategories
    ): LiveData<Resource<BaseResponse<ContentCategory>>> {
        return object : NetworkBoundResource<BaseResponse<ContentCategory>, BaseResponse<ContentCategory>>(appExecutors){
            override fun saveCallResult(item: BaseResponse<ContentCategory>) {

            }

            /**
             * Returns the constant true, so the answer is the same whatever data holds, null
             * included.
             */
            override fun shouldFetch(data: BaseResponse<ContentCategory>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentCategory>>? {
                return  null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentCategory>>> {
                // A new StoreApi proxy is created on each call; if APIManager.client is null the
                // safe-call chain yields null and the !! throws NullPointerException.
                return APIManager.client?.create(StoreApi::class.java)?.getCategories(inputGetCategories)!!
            }
        }.asLiveData()
    }

}
