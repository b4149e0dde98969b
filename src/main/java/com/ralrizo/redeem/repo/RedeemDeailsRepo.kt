/*
 * Groups three network-only operations: checking required fields, creating a redeem transaction
 * and loading a history detail. Each method builds its own NetworkBoundResource on the given
 * AppExecutors and returns its asLiveData. None of them has a database source or saves anything,
 * and all fetch unconditionally. The three methods share no state, so any order between them is
 * left to the caller.
 */
package com.ralrizo.redeem.repo

import androidx.lifecycle.LiveData
import com.ralrizo.common.NewAPI.APIManager
import com.ralrizo.common.NewAPI.ApiResponse
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.NetworkBoundResource
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory
import com.ralrizo.common.apiconfig.model.Redeem.InputCheckRequired
import com.ralrizo.common.apiconfig.model.Redeem.InputCreateRedeemTrans
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRedeemDetails
import com.ralrizo.redeem.api.RedeemApi

class RedeemDeailsRepo : BaseRepo() {

    /**
     * Posts InputCreateRedeemTrans and returns the created transaction as ContentRedeemHistory,
     * the same type that getRedeemDetails returns. Each call builds a separate resource with its
     * own request, so calling it twice means two create requests.
     */
    fun createRedeemTrans(
        appExecutors: AppExecutors,
        inputCreateRedeemTrans: InputCreateRedeemTrans
    ): LiveData<Resource<BaseResponse<ContentRedeemHistory>>> {
        return object : NetworkBoundResource<BaseResponse<ContentRedeemHistory>, BaseResponse<ContentRedeemHistory>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<ContentRedeemHistory>) {

            }

            override fun shouldFetch(data: BaseResponse<ContentRedeemHistory>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentRedeemHistory>>? = null

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentRedeemHistory>>> {
                // Here !! sits directly on the client, so a null APIManager.client throws
                // NullPointerException before create is reached.
                return APIManager.client?.create(RedeemApi::class.java)!!
                    .createRedeemTrans(inputCreateRedeemTrans)
            }
        }.asLiveData()
    }

    /**
     * Posts InputCheckRequired to the MSA path rather than a GiGa one. The body is typed Any, so
     * only the BaseResponse wrapper carries typed fields.
     */
    fun checkFildeRequied(
        appExecutors: AppExecutors,
        inputCheckRequired: InputCheckRequired
    ): LiveData<Resource<BaseResponse<Any>>> {
        return object : NetworkBoundResource<BaseResponse<Any>, BaseResponse<Any>>(appExecutors) {
            override fun saveCallResult(item: BaseResponse<Any>) {

            }

            override fun shouldFetch(data: BaseResponse<Any>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<Any>>? = null

            override fun createCall(): LiveData<ApiResponse<BaseResponse<Any>>> {
                return APIManager.client?.create(RedeemApi::class.java)
                    ?.checkFieldRequired(inputCheckRequired)!!
            }
        }.asLiveData()
    }
    /**
     * Loads the detail of one history entry. Because shouldFetch returns true, results are never
     * reused between calls.
     */
    fun getRedeemDetails(
        appExecutors: AppExecutors,
        inputGetRedeemDetails: InputGetRedeemDetails
    ): LiveData<Resource<BaseResponse<ContentRedeemHistory>>> {

        return object :
            NetworkBoundResource<BaseResponse<ContentRedeemHistory>, BaseResponse<ContentRedeemHistory>>(
                appExecutors
            ) {
            override fun saveCallResult(item: BaseResponse<ContentRedeemHistory>) {

            }

            override fun shouldFetch(data: BaseResponse<ContentRedeemHistory>?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<BaseResponse<ContentRedeemHistory>>? = null

            override fun createCall(): LiveData<ApiResponse<BaseResponse<ContentRedeemHistory>>> {
                return APIManager.client?.create(RedeemApi::class.java)
                    ?.getRewardHistoryDetail(inputGetRedeemDetails)!!
            }
        }.asLiveData()
    }
}
