/*
 * Declares the redeem endpoints for Retrofit, each a POST whose single argument is sent as the
 * request body. Two methods are suspend functions that return the parsed BaseResponse directly and
 * are called through APIManagerCoroutine.client in ListRedeemRepo. The rest return LiveData of
 * ApiResponse and are called through APIManager.client inside NetworkBoundResource objects in the
 * other repos. Each relative path is joined to the base URL of whichever client builds the proxy.
 */
package com.ralrizo.redeem.api

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Redeem.AllRedeemItems
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory
import com.ralrizo.common.apiconfig.model.Redeem.ContentTopRedeem
import com.ralrizo.common.apiconfig.model.Redeem.GetRedeemItem
import com.ralrizo.common.apiconfig.model.Redeem.InputCheckRequired
import com.ralrizo.common.apiconfig.model.Redeem.InputConfirmRedeem
import com.ralrizo.common.apiconfig.model.Redeem.InputCreateRedeemTrans
import com.ralrizo.common.apiconfig.model.Redeem.InputGetAllRedeemItems
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRedeemDetails
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRedeemItemGroups
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRewardHistory
import com.ralrizo.common.apiconfig.model.Redeem.InputGetTopRedeemItem
import com.ralrizo.common.apiconfig.model.Redeem.ResultRedeemHistory
import retrofit2.http.Body
import retrofit2.http.POST

interface RedeemApi {

    /**
     * In the suspend form Retrofit returns the parsed body, so a failed request reaches the caller
     * as a thrown exception rather than as a wrapped result.
     */
    @POST("GiGa/Mob/Reward/GetRedeemItemGroups")
    suspend fun getRedeemItemGroup(@Body inputGetRedeemItemGroups: InputGetRedeemItemGroups): BaseResponse<GetRedeemItem>

    /**
     * Retrofit has no built-in LiveData return type, so this form needs the client to carry a call
     * adapter that wraps each outcome in ApiResponse.
     */
    @POST("GiGa/mob/reward/getallredeemitems")
    fun getAllRedeemItems(@Body inputGetAllRedeemItems: InputGetAllRedeemItems): LiveData<ApiResponse<BaseResponse<AllRedeemItems>>>

    @POST("GiGa/mob/reward/gettopredeemitems")
    suspend fun getTopRedeemItems(@Body inputGetTopRedeemItem: InputGetTopRedeemItem):BaseResponse<MutableList<ContentTopRedeem>>

    @POST("GiGa/mob/Redeem/ConfirmReceiveRedeemItems")
    fun confirmReceiveRedeemItems(@Body inputConfirmRedeem: InputConfirmRedeem): LiveData<ApiResponse<BaseResponse<Any>>>

    @POST("GiGa/mob/Redeem/GetRewardHistory")
    fun getRewardHistory(@Body inputGetRewardHistory: InputGetRewardHistory): LiveData<ApiResponse<BaseResponse<ResultRedeemHistory>>>

    @POST("MSA/Mob/Reward/CheckFieldRequired")
    fun checkFieldRequired(@Body inputCheckRequired: InputCheckRequired): LiveData<ApiResponse<BaseResponse<Any>>>

    @POST("GiGa/mob/Redeem/CreateRedeemTrans")
    fun createRedeemTrans(@Body inputCreateRedeemTrans: InputCreateRedeemTrans): LiveData<ApiResponse<BaseResponse<ContentRedeemHistory>>>

    @POST("GiGa/Mob/Redeem/GetRewardHistoryDetail")
    fun getRewardHistoryDetail(
        @Body inputGetRedeemDetails: InputGetRedeemDetails
    ): LiveData<ApiResponse<BaseResponse<ContentRedeemHistory>>>
}
