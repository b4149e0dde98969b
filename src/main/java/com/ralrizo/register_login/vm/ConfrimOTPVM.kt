/*
 * Passes an OTP confirmation request from the UI to a repository and returns the repository's
 * LiveData unchanged. The ViewModel keeps no request state of its own.
 */
package com.ralrizo.register_login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.OTP.InputConfrimOTP
import com.ralrizo.register_login.repo.ConfirmOTPRepo

class ConfrimOTPVM : ViewModel() {

    /**
     * Built on the first confirmOTP call, then reused for the ViewModel's lifetime.
     */
    private val  confirmOTPRepo by lazy { ConfirmOTPRepo() }

    fun confirmOTP(appExecutors: AppExecutors , inputConfrimOTP: InputConfrimOTP) : LiveData<Resource<BaseResponse<Any>>>{
        return confirmOTPRepo.confirmOTP(appExecutors,inputConfrimOTP)
    }

}
