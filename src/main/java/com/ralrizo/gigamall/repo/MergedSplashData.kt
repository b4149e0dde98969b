/*
 * Wraps the three splash results in one sealed type, so a single stream or callback can carry any
 * of them and an exhaustive when can tell them apart; each payload may be null.
 */
package com.ralrizo.gigamall.repo

import com.ralrizo.common.apiconfig.model.Firbase.ResultAddTokenToGroup
import com.ralrizo.common.apiconfig.model.Language.ResultLanguage
import com.ralrizo.common.apiconfig.model.init.ResultInit

sealed class MergedSplashData {
    data class resultAddToken(val resultAddtoken: ResultAddTokenToGroup?) : MergedSplashData()
    data class resultInit(val resultInit: ResultInit?) : MergedSplashData()
    data class resultLanguage(val language: ResultLanguage?) : MergedSplashData()
}
