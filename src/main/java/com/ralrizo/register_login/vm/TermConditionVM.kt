/*
 * Fetches terms-and-conditions content by passing the caller's executors and input to a repository
 * and returning its LiveData unchanged. Nothing is cached here, so every getCondition call goes to
 * the repository again.
 */
package com.ralrizo.register_login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Common.ContenTermCondition
import com.ralrizo.common.apiconfig.model.Common.InputGetTermAndCondition
import com.ralrizo.register_login.repo.TermConditonRepo

class TermConditionVM : ViewModel(){

    /**
     * Created lazily on first use and kept for this ViewModel's life.
     */
    private val termConditionRepo by lazy { TermConditonRepo() }

    fun getCondition(appExecutors: AppExecutors, inputGetTermAndCondition: InputGetTermAndCondition): LiveData<Resource<BaseResponse<ContenTermCondition>>>{
        return termConditionRepo.getConditon(appExecutors,inputGetTermAndCondition)
    }

}
