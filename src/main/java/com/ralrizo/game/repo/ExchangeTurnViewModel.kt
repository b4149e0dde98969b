/*
 * Holds the state for the point-to-turn exchange screen and forwards the info and redeem requests
 * to a GameRepo. It also keeps three observable integers that the screen and its views share.
 */
package com.ralrizo.game.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Game.InputCreateRedeemLottery
import com.ralrizo.common.apiconfig.model.Game.InputGetExchangeTurnInfo
import com.ralrizo.common.apiconfig.model.Game.ResultGetExchangeTurnInfo

class ExchangeTurnViewModel : ViewModel() {

    /**
     * The repository is built on first use, so a ViewModel that never makes a request never
     * creates one.
     */
    private val gameRepo: GameRepo by lazy { GameRepo() }
    /**
     * These three values are public and mutable, and nothing in this class writes to them, so
     * whoever sets them must keep them consistent with each other.
     */
    val currentTurnChange = MutableLiveData<Int>()
    val totalPointUse = MutableLiveData<Int>()//số điểm dùng
    val pointPerTurn = MutableLiveData<Int>()//số điểm đổi X lượt

    fun getExchangeInfo(
        appExecutors: AppExecutors,
        inputGetExchangeTurnInfo: InputGetExchangeTurnInfo
    ): LiveData<Resource<BaseResponse<ResultGetExchangeTurnInfo>>> {
        return gameRepo.getExchangeTurnInfo(appExecutors, inputGetExchangeTurnInfo)
    }

    fun createRedeemLottery(
        appExecutors: AppExecutors,
        inputCreateRedeemLottery: InputCreateRedeemLottery
    ): LiveData<Resource<BaseResponse<Any>>> {
        return gameRepo.createRedeemLottery(appExecutors, inputCreateRedeemLottery)
    }



}
