/*
 * Wraps the notification DAO so that reads come back as LiveData and writes run off the calling
 * thread. Each insert or clear is handed to a new AsyncTask. The call returns before the database
 * changes, so callers see the result through the LiveData from getNotiFromDB rather than from the
 * add or clear call itself.
 */
package com.ralrizo.common.db.repo

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import com.ralrizo.common.Utils
import com.ralrizo.common.db.dao.NotiDAO
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.common.db.local.Noti.NotiModel

class NotiRepository {
    /**
     * Resolved on first use, so Utils.context must be set by then.
     */
    private val notiDAO: NotiDAO by lazy {
        MemberInfoDatabase.getInstances(Utils.context).notiDAO()
    }

    fun getNotiFromDB(): LiveData<List<NotiModel>> = notiDAO.getNoti()

    fun addNotiToDB(notiModel: NotiModel) {
        AddNotiAsyncTask(notiDAO).execute(notiModel)
    }

    fun clearNoti() {
        ClearNotiAsyncTask(notiDAO).execute()
    }

    private class AddNotiAsyncTask(val notiDAO: NotiDAO) :
        AsyncTask<NotiModel, Void, Void>() {
        override fun doInBackground(vararg notiModels: NotiModel): Void? {
            // Only the first vararg is written; addNotiToDB always passes exactly one model, and
            // any extra ones would be ignored.
            notiDAO.addNoti(notiModels[0])
            return null
        }
    }

    private class ClearNotiAsyncTask(private val notiDAO: NotiDAO) :
        AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg items: Void?): Void? {
            notiDAO.deleteNoti()
            return null
        }
    }
}
