/*
 * Fetches the details of one transaction through ProfileAPI's getNotiTransDetails and returns them
 * as LiveData of a Resource around BaseResponse. getTransDetails builds a one-off
 * NetworkBoundResource on the given executors with no local storage, so every call results in a
 * new request.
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
import com.ralrizo.common.apiconfig.model.Transaction.InputGetTransDetails
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.api.ProfileAPI

class NotiTransRepo : BaseRepo() {

     fun getTransDetails(appEx: AppExecutors, inputGetTransDetails: InputGetTransDetails): LiveData<Resource<BaseResponse<Transaction>>> {
        return object : NetworkBoundResource<BaseResponse<Transaction>, BaseResponse<Transaction>>(appEx) {

            override fun saveCallResult(item: BaseResponse<Transaction>) {

            }

            /**
             * Returns true for any argument, including null, so fetching is never skipped.
             */
            override fun shouldFetch(data: BaseResponse<Transaction>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Transaction>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<Transaction>>> {
                // Throws a NullPointerException via !! if getClient() returns null.
                return APIManager.getClient()?.create(ProfileAPI::class.java)?.getNotiTransDetails(inputGetTransDetails)!!
            }
        }.asLiveData()
    }
}
