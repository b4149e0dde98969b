/*
 * Runs the lottery-condition and lottery-code requests through trigger LiveData: callers post a
 * request object, and switchMap turns each posted request into a new GameRepo call.
 * getLotteryCondition and getLotteryCode fill a request with the app name, current language,
 * member id and token, then post it. To get results, invoke lotteryCondition or lotteryCodes with
 * executors and observe the returned LiveData.
 */
package com.ralrizo.game.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.ralrizo.common.Common
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.Utils
import com.ralrizo.common.apiconfig.model.Game.ContentGetLotteryCodes
import com.ralrizo.common.apiconfig.model.Game.ContentLotteryCondition
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryCodes
import com.ralrizo.common.apiconfig.model.Game.InputLotteryCondition
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.game.R
import com.ralrizo.game.repo.GameRepo

class LotteryFragmentVM : ViewModel() {

    internal val gameRepo by lazy { GameRepo() }
    internal val inputLotteryCondition = MutableLiveData<InputLotteryCondition>()
    internal val inputGetLotteryCodes = MutableLiveData<InputGetLotteryCodes>()



    /**
     * Each invocation builds its own switchMap chain. When a new input arrives, the previous
     * repository LiveData is dropped, so only the latest request reaches observers. Nothing is
     * fetched until an input is posted and the result is observed.
     */
    val lotteryCondition: (AppExecutors) -> LiveData<Resource<BaseResponse<ContentLotteryCondition>>> = { appExecutor: AppExecutors ->
        Transformations.switchMap(inputLotteryCondition) { input ->
            gameRepo.getCondition(appExecutor,input).map { response ->
                response
            }
        }
    }

    val lotteryCodes: (AppExecutors) -> LiveData<Resource<BaseResponse<ContentGetLotteryCodes>>> = { appExecutor: AppExecutors ->
        Transformations.switchMap(inputGetLotteryCodes) { input ->
            gameRepo.getLotteryCode(appExecutor,input).map { response ->
                response
            }
        }
    }

    fun getLotteryCode(memId: String?, tokenInfo: TokenInfo?) {
        val input = InputGetLotteryCodes()
        input.appName = Utils.getString(R.string.appName)
        input.language = Common.instaces.language
        input.memId = memId
        input.tokenInfo = tokenInfo
        // postValue hands the value to the main thread, so this may be called from any thread. If
        // two calls come before delivery, only the later input is kept.
        inputGetLotteryCodes.postValue(input)
    }

    fun getLotteryCondition(memId: String?, tokenInfo: TokenInfo?) {
        val input = InputLotteryCondition()
        input.appName = Utils.getString(R.string.appName)
        input.language = Common.instaces.language
        input.memId = memId
        input.tokenInfo = tokenInfo
        inputLotteryCondition.postValue(input)
    }
}
