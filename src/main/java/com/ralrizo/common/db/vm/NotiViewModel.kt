/*
 * Exposes notifications to UI code: it observes getNotiFromDB for the list and uses the add and
 * clear methods to change it.
 */
package com.ralrizo.common.db.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.ralrizo.common.db.local.Noti.NotiModel
import com.ralrizo.common.db.repo.NotiRepository

class NotiViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each view model creates its own NotiRepository, and that repository's DAO still needs
     * Utils.context on first access.
     */
    private val notiRepository: NotiRepository by lazy {
        NotiRepository()
    }

    fun getNotiFromDB(): LiveData<List<NotiModel>> = notiRepository.getNotiFromDB()

    fun addNotiToDBLocal(notiModel: NotiModel) {
        notiRepository.addNotiToDB(notiModel)
    }

    fun ClearData() {
        notiRepository.clearNoti()
    }
}
