/*
 * Gives screens account loading through a view model, passing each getAccount request with its
 * executors, input and member-info context to an AccountRepo and returning the LiveData of
 * resource states that the repository builds.
 */
package com.ralrizo.common.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Profile.Account
import com.ralrizo.common.apiconfig.model.Profile.InputGetAccount
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.vm.MemberInfoViewModel
import com.ralrizo.common.repo.AccountRepo

class AccountVM : ViewModel() {
    /**
     * The repository is created on the first getAccount call and reused for every later request
     * made through this view model.
     */
    private val accountRepo : AccountRepo by lazy { AccountRepo() }

    fun getAccount(appExecutors: AppExecutors, inputGetAccount: InputGetAccount, memberInfoViewModel: MemberInfoViewModel, memberInfo: MemberInfo?) : LiveData<Resource<BaseResponse<Account>>> {
        return accountRepo.getAccount(appExecutors, inputGetAccount, memberInfoViewModel, memberInfo)
    }
}
