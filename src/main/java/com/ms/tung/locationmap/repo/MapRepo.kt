/*
 * Wraps the map calls for the view models. The ride codes and the route come back as LiveData of
 * Resource through NetworkBoundResource, and the promotion text comes back as a plain suspend
 * result. Each resource asks to fetch and keeps nothing, so the returned LiveData or value is the
 * only place the answer goes.
 */
package com.ms.tung.locationmap.repo

import androidx.lifecycle.LiveData
import com.ms.tung.locationmap.R
import com.ms.tung.locationmap.api.MapApi
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.APIManagerCoroutine
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.Utils
import com.ralrizo.common.apiconfig.RequestNoAuthen
import com.ralrizo.common.apiconfig.model.Map.GrabContent
import com.ralrizo.common.apiconfig.model.Map.InputGetDirection
import com.ralrizo.common.apiconfig.model.Map.InputGetGrabCode
import com.ralrizo.common.apiconfig.model.Map.MapDirectionResult
import com.ralrizo.common.apiconfig.model.Map.ResultGetGrabCode

/**
 * The map screen's data: the member's ride codes and the ride promotion text from the app's
 * server, and the route from the directions service at the MapDirectionUrl address.
 */
class MapRepo : BaseRepo() {
    fun getGrabCode(
        appExecutors: AppExecutors,
        input: InputGetGrabCode
    ): LiveData<Resource<BaseResponse<ResultGetGrabCode>>>? {
        // The result and request types are the same envelope, because the answer is never turned
        // into a stored form.
        return object : NetworkBoundResource<BaseResponse<ResultGetGrabCode>, BaseResponse<ResultGetGrabCode>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<ResultGetGrabCode>) {}

            /**
             * Fetching is asked for whatever loadFromDb gives, and saveCallResult above drops the
             * answer.
             */
            override fun shouldFetch(data: BaseResponse<ResultGetGrabCode>?): Boolean = true

            override fun loadFromDb(): LiveData<BaseResponse<ResultGetGrabCode>>? = null

            /**
             * APIManager.setUrl must have run first; with no client, the !! ends in a
             * NullPointerException.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResponse<ResultGetGrabCode>>> =
                APIManager.client?.create(MapApi::class.java)?.getGrabCode(input)!!
        }.asLiveData()
    }

    /**
     * Uses the coroutine client that APIManagerCoroutine.setUrl builds. A failed request is thrown
     * to the caller rather than wrapped in a Resource.
     */
    suspend fun getGrabContent(input: RequestNoAuthen): BaseResponse<GrabContent> =
        APIManagerCoroutine.client!!.create(MapApi::class.java).getGrabContent(input)

    /**
     * Sent through a copy of APIManager's client on the directions address, so APIManager's own
     * address stays as it is.
     */
    fun getPoliline(
        appExecutors: AppExecutors,
        input: InputGetDirection
    ): LiveData<Resource<MapDirectionResult>> {
        return object : NetworkBoundResource<MapDirectionResult, MapDirectionResult>(appExecutors) {
            override fun saveCallResult(item: MapDirectionResult) {}

            override fun shouldFetch(data: MapDirectionResult?): Boolean = true

            override fun loadFromDb(): LiveData<MapDirectionResult>? = null

            /**
             * newBuilder keeps the Gson converter and the LiveData call adapter that
             * getDirection's return type needs. A new client is built on each call.
             */
            override fun createCall(): LiveData<ApiResponse<MapDirectionResult>> =
                APIManager.client!!.newBuilder().baseUrl(Utils.getString(R.string.MapDirectionUrl)).build()
                    .create(MapApi::class.java).getDirection(input.origin, input.destination, input.apikey)
        }.asLiveData()
    }
}
