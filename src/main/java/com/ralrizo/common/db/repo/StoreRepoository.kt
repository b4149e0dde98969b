/*
 * Serves the stored store list as LiveData and writes to it off the main thread: each add or clear
 * starts a new AsyncTask whose doInBackground calls the DAO. The companion hands out one shared
 * repository, built on the first getInstaces call.
 */
package com.ralrizo.common.db.repo

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import com.ralrizo.common.db.dao.StoreDAO
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.common.db.local.Store.StoreModel

/**
 * The offline copy of the store list.
 */
class StoreRepoository(application: Application) {
    private val storeDAO: StoreDAO = MemberInfoDatabase.getInstances(application).storeDAO()

    /**
     * lazy runs the DAO query on first read; later reads get the same LiveData.
     */
    val storeFromModel: LiveData<List<StoreModel>> by lazy { storeDAO.getStore() }

    fun addStoreToDB(storeModel: StoreModel) {
        AddStoreAsyncTask(storeDAO).execute(storeModel)
    }

    fun clearStore() {
        ClearStoreAsyncTask(storeDAO).execute()
    }

    private class AddStoreAsyncTask(private val storeDAO: StoreDAO) : AsyncTask<StoreModel, Void, Void>() {
        override fun doInBackground(vararg stores: StoreModel): Void? {
            // Only the first model is written; extra ones passed to execute are ignored, and with
            // none the index is out of range.
            storeDAO.addStore(stores[0])
            return null
        }
    }

    private class ClearStoreAsyncTask(private val storeDAO: StoreDAO) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg items: Void?): Void? {
            storeDAO.deleteStore()
            return null
        }
    }

    companion object {
        private var storeRepoository: StoreRepoository? = null

        fun getInstaces(application: Application): StoreRepoository {
            if (storeRepoository == null) {
                storeRepoository = StoreRepoository(application)
            }
            return storeRepoository as StoreRepoository
        }
    }
}
