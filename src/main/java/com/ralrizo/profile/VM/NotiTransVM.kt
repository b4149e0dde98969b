/*
 * Loads the details of one transaction for the notification screen. getTransDetails hands its
 * executors and input to a lazily built NotiTransRepo and returns that repository's LiveData of a
 * Resource-wrapped Transaction.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Transaction.InputGetTransDetails
import com.ralrizo.common.apiconfig.model.Transaction.Transaction
import com.ralrizo.profile.repo.MemberClassRepo
import com.ralrizo.profile.repo.NotiTransRepo

class NotiTransVM : ViewModel() {

    /**
     * Built only when getTransDetails first runs, then reused while the ViewModel lives.
     */
    private val notiTrans by lazy {
        NotiTransRepo()
    }

    private val memberRepo by lazy {
        MemberClassRepo()
    }

    fun getTransDetails(
            appExecutors: AppExecutors,
            inpitGetTrans: InputGetTransDetails
    ): LiveData<Resource<BaseResponse<Transaction>>> = notiTrans.getTransDetails(appExecutors, inpitGetTrans)
}
