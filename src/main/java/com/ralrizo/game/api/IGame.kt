/*
 * Declares the game endpoints as a Retrofit service, and each method posts its input object as the
 * request body. GameRepo builds this interface from APIManager.client on every request and wraps
 * each returned LiveData in a NetworkBoundResource. Every method returns a LiveData of ApiResponse
 * around a BaseResponse. The client therefore needs a call adapter that produces that type, and
 * results reach callers through observers rather than as direct return values.
 */
package com.ralrizo.game.api

import androidx.lifecycle.LiveData

import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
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

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the client's base URL and
 * keeps any path segment that base URL already has.
 */
interface IGame{
    @POST("GiGa/mob/game/getlotterycondition")
    fun getLotteryCondition(
        @Body input: InputLotteryCondition
    ): LiveData<ApiResponse<BaseResponse<ContentLotteryCondition>>>

    @POST("GiGa/mob/game/getlotterycodes")
    fun getLotteryCode(
        @Body inputGetLotteryCodes: InputGetLotteryCodes
    ): LiveData<ApiResponse<BaseResponse<ContentGetLotteryCodes>>>

    @POST("GiGa/mob/game/UpdateLotteryCode")
    fun updateLotteryCode(
        @Body inputUpdateLotteryCode: InputUpdateLotteryCode
    ): LiveData<ApiResponse<BaseResponse<ResultUpdateLotteryCode>>>

    @POST("GiGa/mob/game/getlotteryresult")
    fun getLotteryResult(
        @Body input: InputGetLotteryResult
    ): LiveData<ApiResponse<BaseResponse<ContentGetLotteryResult>>>

    @POST("GiGa/mob/game/getlotterydetail")
    fun getLotteryDetail(
        @Body inputGetLotteryDetails: InputGetLotteryDetails
    ): LiveData<ApiResponse<BaseResponse<ContentLotteryDetails>>>

    /**
     * The method name and the path do not match: getExchangeTurnInfo posts to GetRedeemLottery, so
     * a search by path finds it under this name.
     */
    @POST("GiGa/Mob/Game/GetRedeemLottery")
    fun getExchangeTurnInfo(
        @Body inputGetExchangeTurnInfo: InputGetExchangeTurnInfo
    ): LiveData<ApiResponse<BaseResponse<ResultGetExchangeTurnInfo>>>

    /**
     * The content is typed Any, so its runtime shape depends on the converter, and callers get
     * only the typed BaseResponse wrapper.
     */
    @POST("GiGa/Mob/Game/CreateRedeemLottery")
    fun createRedeemLottery(
        @Body inputCreateRedeemLottery: InputCreateRedeemLottery
    ): LiveData<ApiResponse<BaseResponse<Any>>>
}
