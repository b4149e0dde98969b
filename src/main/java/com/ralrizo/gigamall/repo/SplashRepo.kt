/*
 * Runs the splash network calls through AppAPI, building the service from APIManagerCoroutine's
 * client on every call. When that client is null, each method returns null without sending a
 * request. getLanguage also stores the en and vn string sets in the local member database before
 * handing back the response. Retrofit and network exceptions are not caught here and reach the
 * caller.
 */
package com.ralrizo.gigamall.repo

import com.ralrizo.common.NewAPI.APIManagerCoroutine
import com.ralrizo.common.NewAPI.BaseRepo
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.apiconfig.model.Firbase.InputAddDevicesToGroup
import com.ralrizo.common.apiconfig.model.Firbase.ResultAddTokenToGroup
import com.ralrizo.common.apiconfig.model.Language.InputRequestLanguage
import com.ralrizo.common.apiconfig.model.Language.Language
import com.ralrizo.common.apiconfig.model.init.InputInit
import com.ralrizo.common.apiconfig.model.init.ResultInit
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.gigamall.api.AppAPI

class SplashRepo : BaseRepo() {
    suspend fun getLanguage(inputRequestLanguage: InputRequestLanguage): BaseResponse<Language>? {
        val response =
            APIManagerCoroutine.getClient()?.create(AppAPI::class.java)
                ?.getLangGUI(inputRequestLanguage)
        // Each non-null set is written through the language DAO and a missing set is skipped. A
        // null database skips both writes, but the response is still returned.
        response?.let {
            val item = it.content
            item?.en?.let {
                val languageDAO = MemberInfoDatabase.getDB()?.mLanguageDAO()

                languageDAO?.addItems(it)
            }

            item?.vn?.let {
                val languageDAO = MemberInfoDatabase.getDB()?.mLanguageDAO()

                languageDAO?.addItems(it)
            }
        }

        return response
    }

    suspend fun getSettings(inputInit: InputInit): BaseResponse<ResultInit>? {
        return APIManagerCoroutine.getClient()?.create(AppAPI::class.java)?.getInit(inputInit)
    }

    /**
     * Returns null both when there is no client and when the service yields null, so callers
     * cannot tell these cases apart.
     */
    suspend fun addTokenToGroup(inputAddTokenToGroup: InputAddDevicesToGroup): BaseResponse<ResultAddTokenToGroup>? {
        return APIManagerCoroutine.getClient()?.create(AppAPI::class.java)
            ?.addTokenToGroup(inputAddTokenToGroup)
    }
}
