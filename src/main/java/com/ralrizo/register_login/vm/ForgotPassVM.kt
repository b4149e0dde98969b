/*
 * Forwards a forgot-password request to a repository and returns its LiveData as is, so the caller
 * observes the outcome directly. No state is held here.
 */
package com.ralrizo.register_login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.ForgotPassWord.InputForgotPassWord
import com.ralrizo.register_login.repo.ForgotPassEmailRepo

class ForgotPassVM : ViewModel() {

    /**
     * Created lazily on the first forgotPass call and shared by later calls.
     */
    private val  forgotPassEmailRepo by lazy { ForgotPassEmailRepo() }

    fun forgotPass(appExecutors: AppExecutors , inputForgotPassWord: InputForgotPassWord) : LiveData<Resource<BaseResponse<Any>>>{
        return forgotPassEmailRepo.forgotPassEMail(appExecutors,inputForgotPassWord)
    }
}
