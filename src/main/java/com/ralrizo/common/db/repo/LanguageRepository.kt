/*
 * Wraps LanguageDAO to read and save language models, and getInstaces hands out one shared
 * repository.
 */
package com.ralrizo.common.db.repo

import android.app.Application
import com.ralrizo.common.apiconfig.model.Language.Model
import com.ralrizo.common.db.dao.LanguageDAO
import com.ralrizo.common.db.db.MemberInfoDatabase

class LanguageRepository(application: Application) {

    /**
     * The DAO is fetched from the database singleton on first use, not when the repository is
     * built.
     */
    private val mLanguageDAO: LanguageDAO by lazy {
        MemberInfoDatabase.getInstances(application).mLanguageDAO()
    }


    suspend fun getLanguage() = mLanguageDAO.getLanguage()

    suspend fun addLangugeToDB(languageModelList: List<Model>) {
        mLanguageDAO.addItems(languageModelList)
    }


    companion object {

        private var sLanguageRepository: LanguageRepository? = null


        /**
         * Only the first call's application is used; later calls return the cached repository and
         * ignore their argument.
         */
        public fun getInstaces(application: Application): LanguageRepository {
            if (sLanguageRepository == null) {
                sLanguageRepository = LanguageRepository(application)
            }
            return sLanguageRepository as LanguageRepository
        }
    }

}
