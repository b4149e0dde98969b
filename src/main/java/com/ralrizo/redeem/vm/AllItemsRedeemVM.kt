/*
 * Exposes the redeem-item catalogue request to the UI layer by passing the caller's executors and
 * input to a repository and returning that repository's observable result.
 */
package com.ralrizo.redeem.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Redeem.AllRedeemItems
import com.ralrizo.common.apiconfig.model.Redeem.InputGetAllRedeemItems
import com.ralrizo.redeem.repo.AllItemsRedeemRepo

class AllItemsRedeemVM : ViewModel(){
    /**
     * Built on first use and then kept for the life of this ViewModel.
     */
    private val allItemsRedeemRepo by lazy {
        AllItemsRedeemRepo()
    }
    fun getAllItems(appExecutors: AppExecutors, inputGetAllRedeemItems : InputGetAllRedeemItems): LiveData<Resource<BaseResponse<AllRedeemItems>>> =
        allItemsRedeemRepo.getAllItemsRedemm(appExecutors,inputGetAllRedeemItems)
}
