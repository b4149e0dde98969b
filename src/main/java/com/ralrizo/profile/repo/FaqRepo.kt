/*
 * Loads FAQ content from the server through ProfileAPI and returns it as LiveData wrapped in
 * Resource and BaseResponse. The anonymous NetworkBoundResource keeps no local copy:
 * saveCallResult discards the response, loadFromDb supplies nothing and shouldFetch always allows
 * the request.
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
import com.ralrizo.common.apiconfig.model.Profile.FAQ
import com.ralrizo.common.apiconfig.model.Profile.InputgetFAQ
import com.ralrizo.profile.api.ProfileAPI

class FaqRepo : BaseRepo() {
    fun getFAQ(
        appExecutors: AppExecutors,
        inputgetFAQ: InputgetFAQ
    ): LiveData<Resource<BaseResponse<FAQ>>> {
        return object :
            NetworkBoundResource<BaseResponse<FAQ>, BaseResponse<FAQ>>(appExecutors) {
            /**
             * Empty, so the FAQ response is not written anywhere.
             */
            override fun saveCallResult(item: BaseResponse<FAQ>) {
            }

            override fun shouldFetch(data: BaseResponse<FAQ>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<FAQ>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<FAQ>>> {
                // Builds a new ProfileAPI service from the client returned by
                // APIManager.getClient() on each call, and a null client makes !! throw a
                // NullPointerException.
                return APIManager.getClient()?.create(ProfileAPI::class.java)?.getFAQ(inputgetFAQ)!!
            }
        }.asLiveData()
    }
}
