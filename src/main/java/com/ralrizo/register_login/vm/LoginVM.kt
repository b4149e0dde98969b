/*
 * Forwards a login request to a repository and returns the repository's LiveData of the member
 * result unchanged. The ViewModel adds no logic or state of its own.
 */
package com.ralrizo.register_login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Login.InputLogin
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.register_login.repo.LoginRepo

class LoginVM : ViewModel() {

    private val loginRepo by lazy { LoginRepo() }

    /**
     * memberInfoViewModel is handed through untouched, so how it is used is decided by the
     * repository, not here.
     */
    fun login(
        appExecutors: AppExecutors,
        inputLogin: InputLogin,
        memberInfoViewModel : MemberInfoViewModel
    ) : LiveData<Resource<BaseResponse<MemberInfo>>>{
        return loginRepo.login(appExecutors,inputLogin,memberInfoViewModel)
    }
}
