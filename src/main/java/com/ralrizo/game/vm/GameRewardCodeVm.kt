/*
 * Exposes three lottery network operations by forwarding each call straight to a lazily created
 * GameRepo, passing along the caller's executors and request object. The returned LiveData is the
 * repository's own, so the loading, success or error states wrapped in Resource are whatever
 * GameRepo emits.
 */
package com.ralrizo.game.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.apiconfig.model.Game.ContentGetLotteryResult
import com.ralrizo.common.apiconfig.model.Game.ContentLotteryDetails
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryDetails
import com.ralrizo.common.apiconfig.model.Game.InputGetLotteryResult
import com.ralrizo.common.apiconfig.model.Game.InputUpdateLotteryCode
import com.ralrizo.common.apiconfig.model.Game.ResultUpdateLotteryCode
import com.ralrizo.game.repo.GameRepo

class GameRewardCodeVm : ViewModel() {

    /**
     * Created on first use, then reused for this ViewModel's lifetime.
     */
    private val gameRepo by lazy {GameRepo()}

    fun updateLotteryCode(appExecutors: AppExecutors, inputUpdateLotteryCode: InputUpdateLotteryCode): LiveData<Resource<BaseResponse<ResultUpdateLotteryCode>>> =gameRepo.updateLotteryCode(appExecutors,inputUpdateLotteryCode)

    fun getLotteryResult(appExecutors: AppExecutors,inputGetLotteryResult: InputGetLotteryResult): LiveData<Resource<BaseResponse<ContentGetLotteryResult>>> =gameRepo.getLotteryResult(appExecutors,inputGetLotteryResult)

    fun getLotteryDetail(appExecutors: AppExecutors,inputGetLotteryDetails: InputGetLotteryDetails): LiveData<Resource<BaseResponse<ContentLotteryDetails>>> =gameRepo.getLotteryDetail(appExecutors,inputGetLotteryDetails)
}
