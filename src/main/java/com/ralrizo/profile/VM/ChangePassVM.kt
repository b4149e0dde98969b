/*
 * Gives the UI a way to change the password. changePass passes the executors and input to a
 * ChangePassRepo and returns that repository's LiveData unchanged, so observers see its Resource
 * states directly.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.ChangePass.InputChangePass
import com.ralrizo.profile.repo.ChangePassRepo

class ChangePassVM : ViewModel() {
    /**
     * Built on the first changePass call and reused for the ViewModel's lifetime.
     */
    private val changePassRepo by lazy {
        ChangePassRepo()
    }

    fun changePass(
            appExecutors: AppExecutors,
            inputChangePass: InputChangePass
    ): LiveData<Resource<BaseResponse<Any>>> = changePassRepo.changePass(appExecutors, inputChangePass)
}
