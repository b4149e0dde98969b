/*
 * Declares Retrofit endpoints for the home module, each a POST that sends its argument as the
 * request body, with paths resolved against the client's base URL. Two calling styles coexist:
 * suspend functions return the BaseResponse directly and throw on an HTTP or network failure,
 * while the others return LiveData wrapping ApiResponse, which needs a LiveData call adapter
 * registered on the Retrofit client.
 */
package com.ralrizo.home.api

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.RequestNoAuthen
import com.ralrizo.common.apiconfig.model.Home.ContentSaveImage
import com.ralrizo.common.apiconfig.model.Home.InputSaveImage
import com.ralrizo.common.apiconfig.model.Notification.InputGetNotification
import com.ralrizo.common.apiconfig.model.Notification.ResponseNotification
import com.ralrizo.common.apiconfig.model.news.Commercial
import com.ralrizo.common.apiconfig.model.news.ContentNews
import com.ralrizo.common.apiconfig.model.news.GetEventResult
import com.ralrizo.common.apiconfig.model.news.InputGetAccCondition
import com.ralrizo.common.apiconfig.model.news.InputGetEvent
import com.ralrizo.common.apiconfig.model.news.InputRequestNews
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.NewsDetails
import com.ralrizo.common.apiconfig.model.news.ResultGetAccCondition
import retrofit2.http.Body
import retrofit2.http.POST

interface INews {
    /**
     * CameraRepo calls this through APIManagerCoroutine.client and keeps only the response's
     * content.
     */
    @POST("GiGa/Mob/Common/GetAccCondition")
    suspend fun getAccCondition(@Body request:InputGetAccCondition):BaseResponse<ResultGetAccCondition>

    @POST("GiGa/mob/ocr/saveimage")
    fun saveImage(@Body inputSaveImage: InputSaveImage): LiveData<ApiResponse<BaseResponse<ContentSaveImage>>>

    @POST("GiGa/mob/news/search")
    fun getNews(@Body inputRequestNews: InputRequestNews): LiveData<ApiResponse<BaseResponse<ContentNews>>>

    @POST("GiGa/mob/news/detail")
    fun getNewDetail(@Body inputRequestNewsDetails: InputRequestNewsDetails): LiveData<ApiResponse<BaseResponse<NewsDetails>>>

    @POST("GiGa/mob/Youtube/GetVideoDetails2")
    fun getListEvent(@Body inputGetEvent:InputGetEvent): LiveData<ApiResponse<BaseResponse<GetEventResult>>>

    /**
     * Unlike the other LiveData endpoints, the content here is a list rather than a single object.
     */
    @POST("GiGa/mob/common/getnotifications")
    fun getNotification(@Body inputGetNotification: InputGetNotification): LiveData<ApiResponse<BaseResponse<List<ResponseNotification>>>>

    /**
     * Takes a RequestNoAuthen instead of a token-bearing input and returns a list of Commercial
     * items, the type that CommercialDialogFragment displays.
     */
    @POST("GiGa/Mob/Common/GetPopups")
    suspend fun getCommercial(@Body request: RequestNoAuthen): BaseResponse<List<Commercial>>
}
