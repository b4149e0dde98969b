/*
 * Turns each game endpoint into a LiveData of Resource by wrapping the Retrofit call in an
 * anonymous NetworkBoundResource. All seven methods follow one pattern: nothing is saved, no local
 * source is offered, fetching is always requested, and createCall builds a fresh IGame service
 * from APIManager.client and calls the matching endpoint with the caller's input. The AppExecutors
 * argument goes straight to the NetworkBoundResource constructor. Callers must observe the
 * returned LiveData to receive its states, and each call builds a new resource object.
 */
package com.ralrizo.game.repo

import androidx.lifecycle.LiveData

import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Game.ContentGetLotteryCodes
import com.ralrizo.common.apiconfig.model.Game.ContentGetLotteryResult
import com.ralrizo.common.apiconfig.model.Game.ContentLotteryCondition
import com.ralrizo.common.apiconfig.model.Game.ContentLotteryDetails
import com.ralrizo.common.apiconfig.model.Game.InputCreateRedeemLottery
import com.ralrizo.common.apiconfig.model.Game.InputGetExchangeTurnInfo
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryCodes
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryDetails
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryResult
import com.ralrizo.common.apiconfig.model.Game.InputLotteryCondition
import com.ralrizo.common.apiconfig.model.Game.InputUpdateLotteryCode
import com.ralrizo.common.apiconfig.model.Game.ResultGetExchangeTurnInfo
import com.ralrizo.common.apiconfig.model.Game.ResultUpdateLotteryCode
import com.ralrizo.game.api.IGame

/**
 * Holds no state of its own; each method depends only on its arguments and on APIManager.client at
 * the moment of the call.
 */
class GameRepo : BaseRepo() {


    /**
     * Example path: the caller passes an InputLotteryCondition, createCall posts it to
     * getlotterycondition, and the resulting ApiResponse is what NetworkBoundResource turns into
     * the Resource the caller observes.
     */
    fun getCondition(
        appExecutors: AppExecutors,
        inputLotteryCondition: InputLotteryCondition
    ): LiveData<Resource<BaseResponse<ContentLotteryCondition>>> {

        // Both type parameters are the same BaseResponse because the network reply is used as it
        // is, with no separate local form.
        return object : NetworkBoundResource<BaseResponse<ContentLotteryCondition>, BaseResponse<ContentLotteryCondition>>(appExecutors) {
            /**
             * Empty, so the reply is not stored anywhere and a later request cannot reuse it.
             */
            override fun saveCallResult(item: BaseResponse<ContentLotteryCondition>) {

            }

            /**
             * Returns true whether data is null or present, so every request goes to the network.
             */
            override fun shouldFetch(data: BaseResponse<ContentLotteryCondition>?): Boolean {
                return true
            }

            /**
             * Returns null because nothing is stored locally; saveCallResult is empty, so there is
             * never cached data to load.
             */
            override fun loadFromDb(): LiveData<BaseResponse<ContentLotteryCondition>>? {
                return null
            }

            override fun createCall():LiveData<ApiResponse<BaseResponse<ContentLotteryCondition>>> {

                // If APIManager.client is null, the safe-call chain yields null and !! throws
                // NullPointerException, so the client must be initialized before any request. A
                // new service proxy is created on each call.
                return (APIManager.client?.create(IGame::class.java)?.getLotteryCondition(inputLotteryCondition))!!


            }

        }.asLiveData()

    }

    /**
     * Same pattern as getCondition, but it posts to getlotterycodes.
     */
    fun getLotteryCode(
        appExecutors: AppExecutors,
        inputGetLotteryCodes: InputGetLotteryCodes
    ): LiveData<Resource<BaseResponse<ContentGetLotteryCodes>>> {

        return object : NetworkBoundResource<BaseResponse<ContentGetLotteryCodes>, BaseResponse<ContentGetLotteryCodes>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<ContentGetLotteryCodes>) {

            }

            override fun shouldFetch(data: BaseResponse<ContentGetLotteryCodes>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentGetLotteryCodes>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentGetLotteryCodes>>> {
                return (APIManager.client?.create(IGame::class.java)?.getLotteryCode(inputGetLotteryCodes))!!

            }

        }.asLiveData()

    }

    /**
     * This is an update request; because shouldFetch is always true and nothing is cached, every
     * call sends the update again, so calling twice posts twice.
     */
    fun updateLotteryCode(
        appExecutors: AppExecutors,
        inputUpdateLotteryCode: InputUpdateLotteryCode
    ): LiveData<Resource<BaseResponse<ResultUpdateLotteryCode>>> {

        return object : NetworkBoundResource<BaseResponse<ResultUpdateLotteryCode>, BaseResponse<ResultUpdateLotteryCode>>(
            appExecutors
        ) {
            override fun saveCallResult(item: BaseResponse<ResultUpdateLotteryCode>) {

            }

            override fun shouldFetch(data: BaseResponse<ResultUpdateLotteryCode>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ResultUpdateLotteryCode>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ResultUpdateLotteryCode>>> {
                return (APIManager.client?.create(IGame::class.java)?.updateLotteryCode(inputUpdateLotteryCode))!!

            }

        }.asLiveData()

    }

    /**
     * Each call returns a separate LiveData, so two calls mean two requests.
     */
    fun getLotteryResult(
        appExecutors: AppExecutors,
        inputGetLotteryResult: InputGetLotteryResult
    ): LiveData<Resource<BaseResponse<ContentGetLotteryResult>>> {

        return object : NetworkBoundResource<BaseResponse<ContentGetLotteryResult>, BaseResponse<ContentGetLotteryResult>>(
            appExecutors
        ) {
            override fun saveCallResult(item: BaseResponse<ContentGetLotteryResult>) {

            }

            override fun shouldFetch(data: BaseResponse<ContentGetLotteryResult>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentGetLotteryResult>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentGetLotteryResult>>> {
                return (APIManager.client?.create(IGame::class.java)?.getLotteryResult(inputGetLotteryResult))!!

            }

        }.asLiveData()

    }

    /**
     * Fetches lottery detail the same way; only the input and content types change.
     */
    fun getLotteryDetail(
        appExecutors: AppExecutors,
        inputGetLotteryDetails: InputGetLotteryDetails
    ): LiveData<Resource<BaseResponse<ContentLotteryDetails>>> {

        return object : NetworkBoundResource<BaseResponse<ContentLotteryDetails>, BaseResponse<ContentLotteryDetails>>(
            appExecutors
        ) {
            override fun saveCallResult(item: BaseResponse<ContentLotteryDetails>) {

            }

            override fun shouldFetch(data: BaseResponse<ContentLotteryDetails>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentLotteryDetails>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentLotteryDetails>>> {
                return (APIManager.client?.create(IGame::class.java)?.getLotteryDetail(inputGetLotteryDetails))!!

            }

        }.asLiveData()

    }

    /**
     * Backs ExchangeTurnViewModel.getExchangeInfo; its endpoint path is GetRedeemLottery, not a
     * path that matches this method's name.
     */
    fun getExchangeTurnInfo(
        appExecutors: AppExecutors,
        inputGetExchangeTurnInfo: InputGetExchangeTurnInfo
    ): LiveData<Resource<BaseResponse<ResultGetExchangeTurnInfo>>> {

        return object : NetworkBoundResource<BaseResponse<ResultGetExchangeTurnInfo>, BaseResponse<ResultGetExchangeTurnInfo>>(
            appExecutors
        ) {
            override fun saveCallResult(item: BaseResponse<ResultGetExchangeTurnInfo>) {

            }

            override fun shouldFetch(data: BaseResponse<ResultGetExchangeTurnInfo>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ResultGetExchangeTurnInfo>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ResultGetExchangeTurnInfo>>> {
                return (APIManager.client?.create(IGame::class.java)?.getExchangeTurnInfo(inputGetExchangeTurnInfo))!!

            }

        }.asLiveData()

    }

    /**
     * Backs ExchangeTurnViewModel.createRedeemLottery. The reply content is Any, so the Resource
     * carries an untyped payload and callers must check the wrapper rather than the content.
     */
    fun createRedeemLottery(
        appExecutors: AppExecutors,
        inputCreateRedeemLottery: InputCreateRedeemLottery
    ): LiveData<Resource<BaseResponse<Any>>> {

        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(
            appExecutors
        ) {
            override fun saveCallResult(item: BaseResponse<Any>) {

            }

            override fun shouldFetch(data: BaseResponse<Any>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Any>>? {
                return null
            }

            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
                return (APIManager.client?.create(IGame::class.java)?.createRedeemLottery(inputCreateRedeemLottery))!!

            }

        }.asLiveData()

    }
}
