/*
 * A ViewModel that passes three suspend requests to a lazily built SplashRepo and returns its
 * nullable BaseResponse unchanged: language data, startup settings, and adding a device token to a
 * group. Each must be called from a coroutine.
 */
package com.ralrizo.gigamall.vm

import androidx.lifecycle.ViewModel
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Firbase.InputAddDevicesToGroup
import com.ralrizo.common.apiconfig.model.Firbase.ResultAddTokenToGroup
import com.ralrizo.common.apiconfig.model.Language.InputRequestLanguage
import com.ralrizo.common.apiconfig.model.Language.Language
import com.ralrizo.common.apiconfig.model.init.InputInit
import com.ralrizo.common.apiconfig.model.init.ResultInit
import com.ralrizo.gigamall.repo.SplashRepo

class SplashVM: ViewModel() {
    /**
     * Built on the first call to any of the three methods. After that, the same repo serves this
     * ViewModel for its whole life.
     */
    private val splashRepo by lazy { SplashRepo() }

    suspend fun getLanguage(inputRequestLanguage: InputRequestLanguage) : BaseResponse<Language>?{
        return splashRepo.getLanguage(inputRequestLanguage)
    }


    suspend fun getSettings(inputInit: InputInit) : BaseResponse<ResultInit>?{
        return splashRepo.getSettings(inputInit)
    }

    suspend fun addToken(input: InputAddDevicesToGroup): BaseResponse<ResultAddTokenToGroup>? {
        return  splashRepo.addTokenToGroup(input)
    }

}
