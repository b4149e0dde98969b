/*
 * Requests a transaction search result from ProfileAPI.getTrans and exposes it as LiveData of
 * Resource. It uses the same NetworkBoundResource setup as the profile repository: no database
 * source, a fetch requested for any cached value, and nothing saved after the response arrives.
 */
package com.ralrizo.profile.repo

import androidx.lifecycle.LiveData

import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Transaction.ConntentTransaction
import com.ralrizo.common.apiconfig.model.Transaction.InputSearchTrans
import com.ralrizo.profile.api.ProfileAPI

class TransationRepo : BaseRepo(){

    /**
     * inputSearchTrans carries the search criteria and is captured by the anonymous resource, so
     * each new search needs a new call to this method.
     */
    fun getTransation(appExecutors: AppExecutors, inputSearchTrans: InputSearchTrans): LiveData<Resource<BaseResponse<ConntentTransaction>>> {
        return object : NetworkBoundResource<BaseResponse<ConntentTransaction>, BaseResponse<ConntentTransaction>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<ConntentTransaction>) {
            }

            override fun shouldFetch(data: BaseResponse<ConntentTransaction>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ConntentTransaction>>? {
                return null
            }

            /**
             * Throws NullPointerException through !! if the client, the created service or the
             * returned call is null.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResponse<ConntentTransaction>>> = APIManager.client?.create(ProfileAPI::class.java)?.getTrans(inputSearchTrans)!!
        }.asLiveData()
    }
}
