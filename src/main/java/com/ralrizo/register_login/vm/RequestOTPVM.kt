/*
 * Forwards an OTP request to a repository and returns its LiveData untouched for the caller to
 * observe. The ViewModel keeps no state.
 */
package com.ralrizo.register_login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.OTP.InputRequestOTP
import com.ralrizo.register_login.repo.RequestOTPRepo

class RequestOTPVM  : ViewModel() {

    /**
     * Instantiated on the first requestOTP call and reused afterwards.
     */
    private val  requestOTPRepo by lazy { RequestOTPRepo() }

    fun requestOTP(appExecutors: AppExecutors , inputRequestOTP: InputRequestOTP) : LiveData<Resource<BaseResponse<Any>>>{
       return requestOTPRepo.requestOTP(appExecutors,inputRequestOTP)
    }
}
