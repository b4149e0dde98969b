/*
 * Turns redeem requests from a screen into repository calls through LiveData. Each request method
 * fills an input with the current language and app name and posts it. The matching result
 * function, given AppExecutors, switchMaps that input to the repository. A request runs only while
 * its result LiveData is observed. An input posted earlier is kept as the latest value and runs
 * once observation starts.
 */
package com.ralrizo.redeem.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.ralrizo.common.Common
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.Utils
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Redeem.ContentRedeemHistory
import com.ralrizo.common.apiconfig.model.Redeem.InputCheckRequired
import com.ralrizo.common.apiconfig.model.Redeem.InputCreateRedeemTrans
import com.ralrizo.common.apiconfig.model.Redeem.InputGetRedeemDetails
import com.ralrizo.redeem.R
import com.ralrizo.redeem.repo.RedeemDeailsRepo

class RedeemDetailsVM() : ViewModel() {
    /**
     * Built on first use inside a chain, so the repository exists only once a request actually
     * runs.
     */
    private val redeemDeailsRepo by lazy { RedeemDeailsRepo() }

    private val inputCreateRedeemTrans = MutableLiveData<InputCreateRedeemTrans>()
    private val inputCheckRequired = MutableLiveData<InputCheckRequired>()
    private val inputGetRedeemDetail = MutableLiveData<InputGetRedeemDetails>()

    /**
     * Holds the create-redeem chain for the ViewModel's lifetime, so every call of
     * createRedeemTransResult returns this same instance.
     */
    private var createRedeemTransChain: LiveData<Resource<BaseResponse<ContentRedeemHistory>>>? = null

    /**
     * The first call builds the chain and later calls (a rebuilt screen) get the same one, so a
     * redeem already sent is not sent again: its result is handed to the new observer. If the
     * repository returns null, nothing is emitted for that input.
     */
    val createRedeemTransResult: (AppExecutors) -> LiveData<Resource<BaseResponse<ContentRedeemHistory>>> = { appEx: AppExecutors ->
        createRedeemTransChain ?: Transformations.switchMap(inputCreateRedeemTrans) { input ->
            redeemDeailsRepo.createRedeemTrans(appEx, input)
                ?.run { Transformations.map(this) { it } }
        }.also { createRedeemTransChain = it }
    }

    /**
     * Unlike the create chain, each call builds a new chain, so observing a fresh one calls the
     * repository again for the last posted input.
     */
    val checkRequiredFieldResult: (AppExecutors) -> LiveData<Resource<BaseResponse<Any>>> = { appEx: AppExecutors ->
        Transformations.switchMap(inputCheckRequired) { input ->
            redeemDeailsRepo.checkFildeRequied(appEx, input)
                ?.run { Transformations.map(this) { it } }
        }
    }

    /**
     * Also rebuilt on every call; a null from the repository leaves this result silent for that
     * input.
     */
    val resultRedeemDetails: (AppExecutors) -> LiveData<Resource<BaseResponse<ContentRedeemHistory>>> = { appEx: AppExecutors ->
        Transformations.switchMap(inputGetRedeemDetail) { input ->
            redeemDeailsRepo.getRedeemDetails(appEx, input)
                ?.run { Transformations.map(this) { it } }
        }
    }

    /**
     * postValue hands the input over on the main thread, so this may be called from any thread. If
     * several inputs are posted before that happens, only the last one reaches the chain.
     */
    fun getRedeemDetails(memId: String?, token: TokenInfo?, redeemCode: String) {
        val input = InputGetRedeemDetails(memId, token, redeemCode).apply {
            language = Common.instaces.language
            appName = Utils.getString(R.string.appName)
        }
        inputGetRedeemDetail.postValue(input)
    }

    fun createRedeemTrans(redeemCode: String, memID: String, token: TokenInfo?) {
        val input = InputCreateRedeemTrans().apply {
            itemCode = redeemCode
            this.memID = memID
            tokenInfo = token
            language = Common.instaces.language
            appName = Utils.getString(R.string.appName)
        }
        inputCreateRedeemTrans.postValue(input)
    }

    /**
     * With a null token nothing is posted, so no check request is made and the result emits
     * nothing new.
     */
    fun checkRequeidField(memID: String?, token: TokenInfo?) {
        token?.run {
            val input = InputCheckRequired(memID, this).apply {
                appName = Utils.getString(R.string.appName)
                language = Common.instaces.language
            }
            inputCheckRequired.postValue(input)
        }
    }
}
