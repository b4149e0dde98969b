/*
 * Gives UI code suspend access to the language list held by LanguageRepository, which is fetched
 * from the application on first use. Both methods must be called from inside a coroutine.
 */
package com.ralrizo.common.db.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ralrizo.common.apiconfig.model.Language.Model
import com.ralrizo.common.db.repo.LanguageRepository

class LanguageViewModel(application: Application) : AndroidViewModel(application) {
    private val mLanguageRepository: LanguageRepository by lazy {
        LanguageRepository.getInstaces(application)
    }

    suspend fun getLanguage(): List<Model> = mLanguageRepository.getLanguage()

    suspend fun addListLanguage(languageModelList: List<Model>) {
        mLanguageRepository.addLangugeToDB(languageModelList)
    }
}
