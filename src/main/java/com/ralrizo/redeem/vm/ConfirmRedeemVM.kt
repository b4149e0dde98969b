/*
 * Forwards a redeem confirmation to its repository and returns the observable result, whose
 * payload is typed only as Any.
 */
package com.ralrizo.redeem.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Redeem.InputConfirmRedeem
import com.ralrizo.redeem.repo.ConfirmRedeemRepo

class ConfirmRedeemVM : ViewModel() {
   /**
    * Created on the first confirmRedeem call and reused afterwards.
    */
   private val confirmRedeemRepo by lazy {
       ConfirmRedeemRepo()
   }

    fun confirmRedeem(appExecutors: AppExecutors, inputConfirmRedeem: InputConfirmRedeem): LiveData<Resource<BaseResponse<Any>>> =
        confirmRedeemRepo.confirmRedeem(appExecutors,inputConfirmRedeem)
}
