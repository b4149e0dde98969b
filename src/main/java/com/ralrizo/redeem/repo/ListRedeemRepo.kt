/*
 * Loads the top redeem items and the redeem item groups with suspend calls through
 * APIManagerCoroutine.client. Each method builds a RedeemApi proxy and returns the parsed response
 * straight to the coroutine caller.
 */
package com.ralrizo.redeem.repo

import com.ralrizo.common.NewAPI.APIManagerCoroutine
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Redeem.ContentTopRedeem
import com.ralrizo.common.apiconfig.model.Redeem.GetRedeemItem
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRedeemItemGroups
import com.ralrizo.common.apiconfig.model.Redeem.InputGetTopRedeemItem
import com.ralrizo.redeem.api.RedeemApi

class ListRedeemRepo : BaseRepo() {
    suspend fun getListRedeem(inputGetTopRedeemItem: InputGetTopRedeemItem): BaseResponse<MutableList<ContentTopRedeem>>? {
        // The ?. calls make the result null when the client is unset, while HTTP or network errors
        // from the suspend call propagate as exceptions.
        return APIManagerCoroutine.client?.create(RedeemApi::class.java)?.getTopRedeemItems(inputGetTopRedeemItem)
    }
    suspend fun getRedeemItemGroup(inputGetRedeemItemGroups: InputGetRedeemItemGroups): BaseResponse<GetRedeemItem>? {
        return APIManagerCoroutine.client?.create(RedeemApi::class.java)?.getRedeemItemGroup(inputGetRedeemItemGroups)
    }
}
