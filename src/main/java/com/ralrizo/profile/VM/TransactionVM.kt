/*
 * Gives callers the transaction search by passing each AppExecutors and InputSearchTrans straight
 * to a lazily created TransationRepo. It returns that repo's LiveData of Resource-wrapped results
 * unchanged.
 */
package com.ralrizo.profile.VM

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Transaction.ConntentTransaction
import com.ralrizo.common.apiconfig.model.Transaction.InputSearchTrans
import com.ralrizo.profile.repo.TransationRepo

class TransactionVM: ViewModel() {
    /**
     * Built on the first getTrans call and kept for this ViewModel's lifetime.
     */
    private val transRepo: TransationRepo by lazy {
        TransationRepo()
    }
    fun getTrans(appExecutors: AppExecutors,inputSearchTrans: InputSearchTrans): LiveData<Resource<BaseResponse<ConntentTransaction>>> {
        return transRepo.getTransation(appExecutors,inputSearchTrans)
    }
}
