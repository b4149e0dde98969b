/*
 * Retrieves the details of one news item for an InputRequestNewsDetails via StoreApi.getNewDetail
 * and exposes them as LiveData of Resource. getDetails builds a separate NetworkBoundResource per
 * call. Because saveCallResult persists nothing and loadFromDb gives no local source, each result
 * reflects only the response to that call.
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
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.NewsDetails

class StoreNewsDetailsRepo : BaseRepo() {
    fun getDetails(
        appExecutors: AppExecutors,
        input : InputRequestNewsDetails
    ) : LiveData<Resource<BaseResponse<NewsDetails>>>{
        return object : NetworkBoundResource<BaseResponse<NewsDetails>,BaseResponse<NewsDetails>>(appExecutors){
            /**
             * Left empty, so the downloaded NewsDetails response is not written anywhere.
             */
            override fun saveCallResult(item: BaseResponse<NewsDetails>) {

            }

            override fun shouldFetch(data: BaseResponse<NewsDetails>?): Boolean {
             return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<NewsDetails>>? {
             return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<NewsDetails>>> {
             // The !! turns a null APIManager.client into a NullPointerException.
             return APIManager.client?.create(StoreApi::class.java)?.getNewDetail(input)!!
            }

        }.asLiveData()
    }
}
