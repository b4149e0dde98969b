/*
 * Builds observable server requests for news lists, notifications, image saving, news details and
 * event lists, plus one suspending call for commercial items. Each of the first five wraps an
 * anonymous NetworkBoundResource whose createCall sends the caller's input object through an INews
 * service made from APIManager.client, and returns its asLiveData() so callers observe a Resource
 * holding the server's BaseResponse. None of them keeps anything locally: saveCallResult does
 * nothing, loadFromDb gives null and shouldFetch is always true. The input object is captured by
 * the anonymous resource and only read when createCall runs.
 */
package com.ralrizo.home.repo

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.APIManagerCoroutine
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.RequestNoAuthen
import com.ralrizo.common.apiconfig.model.Home.ContentSaveImage
import com.ralrizo.common.apiconfig.model.Home.InputSaveImage
import com.ralrizo.common.apiconfig.model.Notification.InputGetNotification
import com.ralrizo.common.apiconfig.model.Notification.ResponseNotification
import com.ralrizo.common.apiconfig.model.news.Commercial
import com.ralrizo.common.apiconfig.model.news.ContentNews
import com.ralrizo.common.apiconfig.model.news.GetEventResult
import com.ralrizo.common.apiconfig.model.news.InputGetEvent
import com.ralrizo.common.apiconfig.model.news.InputRequestNews
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.NewsDetails
import com.ralrizo.home.api.INews

/**
 * Holds no state of its own, so each call builds a fresh resource and the results of separate
 * calls share nothing.
 */
class NewsRepo : BaseRepo() {

    /**
     * Request and result types are the same BaseResponse<ContentNews>, so the server body is
     * passed on without conversion.
     */
    fun  getNews(appExecutors: AppExecutors, inputGetNews: InputRequestNews): LiveData<Resource<BaseResponse<ContentNews>>>{

        return object : NetworkBoundResource<BaseResponse<ContentNews>,BaseResponse<ContentNews>>(appExecutors){
            /**
             * Left empty, so a fetched body is never written anywhere and the next call starts
             * again from the network.
             */
            override fun saveCallResult(item: BaseResponse<ContentNews>) {

            }

            /**
             * Ignores the given data and answers true, so a fetch is requested whatever loadFromDb
             * yields.
             */
            override fun shouldFetch(data: BaseResponse<ContentNews>?): Boolean {
                return true
            }

            /**
             * No local source exists for this data, so null is returned instead of a LiveData.
             */
            override fun loadFromDb(): LiveData<BaseResponse<ContentNews>>? {
                return null
            }

            /**
             * If APIManager.client is null or create yields null, the safe calls produce null and
             * !! throws a NullPointerException here rather than returning an empty call.
             */
            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentNews>>> {
                return APIManager.client?.create(INews::class.java)?.getNews(inputGetNews)!!
            }


        }.asLiveData()


    }



    /**
     * Same shape as getNews, but the body is a list of notifications built from the given
     * InputGetNotification.
     */
    fun  getNoti(appExecutors: AppExecutors, inpitGetNotification: InputGetNotification): LiveData<Resource<BaseResponse<List<ResponseNotification>>>>{

        return object : NetworkBoundResource<BaseResponse<List<ResponseNotification>>,BaseResponse<List<ResponseNotification>>>(appExecutors){
            override fun saveCallResult(item: BaseResponse<List<ResponseNotification>>) {

            }

            override fun shouldFetch(data: BaseResponse<List<ResponseNotification>>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<List<ResponseNotification>>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<List<ResponseNotification>>>> {
                // The !! turns a missing client into an exception, unlike getCommercial, which
                // returns null in that case.
                return APIManager.client?.create(INews::class.java)?.getNotification(inpitGetNotification)!!
            }


        }.asLiveData()


    }


    /**
     * Sends the InputSaveImage to INews.saveImage; the ContentSaveImage result is only handed to
     * observers, never stored.
     */
    fun  sendImageToserver(appExecutors: AppExecutors, inputSaveImage: InputSaveImage): LiveData<Resource<BaseResponse<ContentSaveImage>>>{
        return object : NetworkBoundResource<BaseResponse<ContentSaveImage>,BaseResponse<ContentSaveImage>>(appExecutors){
            override fun saveCallResult(item: BaseResponse<ContentSaveImage>) {

            }

            override fun shouldFetch(data: BaseResponse<ContentSaveImage>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentSaveImage>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentSaveImage>>> {
                return APIManager.client?.create(INews::class.java)?.saveImage(inputSaveImage)!!
            }


        }.asLiveData()


    }

    /**
     * Fetches one news item's details each time it is called, since nothing is cached between
     * calls.
     */
    fun  getNewsDetail(appExecutors: AppExecutors,inputRequestNewsDetails: InputRequestNewsDetails): LiveData<Resource<BaseResponse<NewsDetails>>>{
        return object : NetworkBoundResource<BaseResponse<NewsDetails>,BaseResponse<NewsDetails>>(appExecutors){
            override fun saveCallResult(item: BaseResponse<NewsDetails>) {

            }

            override fun shouldFetch(data: BaseResponse<NewsDetails>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<NewsDetails>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<NewsDetails>>> {
                return APIManager.client?.create(INews::class.java)?.getNewDetail(inputRequestNewsDetails)!!
            }


        }.asLiveData()


    }

    /**
     * Returns the event list wrapped in GetEventResult, fetched again on every call like the other
     * resources here.
     */
    fun  getListEvent(appExecutors: AppExecutors,inputGetEvent: InputGetEvent): LiveData<Resource<BaseResponse<GetEventResult>>>{
        return object : NetworkBoundResource<BaseResponse<GetEventResult>,BaseResponse<GetEventResult>>(appExecutors){
            override fun saveCallResult(item: BaseResponse<GetEventResult>) {

            }

            override fun shouldFetch(data: BaseResponse<GetEventResult>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<GetEventResult>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<GetEventResult>>> {
                return APIManager.client?.create(INews::class.java)?.getListEvent(inputGetEvent)!!
            }


        }.asLiveData()


    }

    /**
     * Suspending call on the coroutine client, outside NetworkBoundResource. With no !! here, a
     * null client gives null instead of an exception.
     */
    suspend fun  getCommercial(requestNoAuthen: RequestNoAuthen):BaseResponse<List<Commercial>>? {
       return APIManagerCoroutine.client?.create(INews::class.java)?.getCommercial(requestNoAuthen)
    }

}
