/*
 * Declares the map screen's calls for Retrofit, with each path resolved against the base address
 * of the client that creates the interface. The two LiveData methods need a client built with
 * LiveDataCallAdapterFactory, while Retrofit itself serves the suspend method.
 */
package com.ms.tung.locationmap.api

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.RequestNoAuthen
import com.ralrizo.common.apiconfig.model.Map.GrabContent
import com.ralrizo.common.apiconfig.model.Map.InputGetGrabCode
import com.ralrizo.common.apiconfig.model.Map.MapDirectionResult
import com.ralrizo.common.apiconfig.model.Map.ResultGetGrabCode
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The map screen's calls: ride codes and ride promotion text on the app's server, and the route
 * on the directions service.
 */
interface MapApi {
    @POST("GiGa/mob/Redeem/GetGrabCodes")
    fun getGrabCode(@Body request: InputGetGrabCode): LiveData<ApiResponse<BaseResponse<ResultGetGrabCode>>>

    @POST("GiGa/Mob/Common/GetGrabContent")
    suspend fun getGrabContent(@Body request: RequestNoAuthen): BaseResponse<GrabContent>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a missing origin, destination
     * or key is simply not sent.
     */
    @GET("directions/json")
    fun getDirection(
        @Query("origin") origin: String?,
        @Query("destination") destination: String?,
        @Query("key") key: String?
    ): LiveData<ApiResponse<MapDirectionResult>>
}
