/*
 * Hands redeem-history requests straight to a repository, which is created on first use.
 */
package com.ralrizo.redeem.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRewardHistory
import com.ralrizo.common.apiconfig.model.Redeem.ResultRedeemHistory
import com.ralrizo.redeem.repo.MyRedeemHistoryRepo

class RedeemHistoryVM : ViewModel() {
    private val redeemHistoryRepo by lazy { MyRedeemHistoryRepo() }

    /**
     * No input or result is kept here, and each call goes to the repository, so a screen rebuilt
     * after a configuration change must call again and observe the LiveData it returns.
     */
    fun getHistory(
        appExecutors: AppExecutors, inputGetRewardHistory: InputGetRewardHistory
    ): LiveData<Resource<BaseResponse<ResultRedeemHistory>>> {
        return redeemHistoryRepo.getHistory(appExecutors, inputGetRewardHistory)
    }
}
