/*
 * Declares the Retrofit endpoints for store categories, floors, store search, a single outlet and
 * news detail. Each method sends its input object as the POST body to a path under the same
 * prefix. It exposes the reply as LiveData holding an ApiResponse that wraps a BaseResponse of the
 * matching content type. The base URL and the adapter that turns calls into LiveData are set
 * wherever the interface is built.
 */
package com.ralrizo.api

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Store.ContentCategory
import com.ralrizo.common.apiconfig.model.Store.ContentFloor
import com.ralrizo.common.apiconfig.model.Store.ContentStore
import com.ralrizo.common.apiconfig.model.Store.DataOutlet
import com.ralrizo.common.apiconfig.model.Store.InputGetCategories
import com.ralrizo.common.apiconfig.model.Store.InputGetFloor
import com.ralrizo.common.apiconfig.model.Store.InputGetOutlet
import com.ralrizo.common.apiconfig.model.Store.InputGetStore
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.NewsDetails
import retrofit2.http.Body
import retrofit2.http.POST

interface StoreApi {
    @POST("GiGa/mob/outlet/getcategories")
    fun getCategories(@Body request: InputGetCategories): LiveData<ApiResponse<BaseResponse<ContentCategory>>>

    @POST("GiGa/mob/outlet/getfloors")
    fun getFloors(@Body request: InputGetFloor): LiveData<ApiResponse<BaseResponse<ContentFloor>>>

    /**
     * Named getStore, but it posts to the search path and returns ContentStore results.
     */
    @POST("GiGa/mob/outlet/search")
    fun getStore(@Body request: InputGetStore): LiveData<ApiResponse<BaseResponse<ContentStore>>>

    @POST("GiGa/mob/outlet/getoutlet")
    fun getOutlet(@Body request: InputGetOutlet): LiveData<ApiResponse<BaseResponse<DataOutlet>>>

    @POST("GiGa/mob/news/detail")
    fun getNewDetail(@Body request: InputRequestNewsDetails): LiveData<ApiResponse<BaseResponse<NewsDetails>>>
}
