/*
 * Declares a Retrofit endpoint that posts an account request body and returns the wrapped account
 * response as LiveData.
 */
package com.ralrizo.common.api

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Profile.Account
import com.ralrizo.common.apiconfig.model.Profile.InputGetAccount
import retrofit2.http.Body
import retrofit2.http.POST

interface CommonAPI {

    /**
     * Retrofit needs a call adapter for this LiveData return type.
     */
    @POST("GiGa/mob/customer/GetAccountInfo")
    fun getAccountInfo(@Body inputGetAccount: InputGetAccount): LiveData<ApiResponse<BaseResponse<Account>>>
}
