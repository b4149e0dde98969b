/*
 * Connects UI code to StoreRepoository, reading the store list as LiveData and forwarding single
 * writes and clears.
 */
package com.ralrizo.common.db.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.ralrizo.common.db.local.Store.StoreModel
import com.ralrizo.common.db.repo.StoreRepoository

class StoreViewModel(application: Application) : AndroidViewModel(application) {
    private val storeRepoository: StoreRepoository by lazy {
        StoreRepoository.getInstaces(application)
    }

    /**
     * Reads the repository's storeFromModel property on every call instead of keeping its own
     * copy.
     */
    fun getStoreFromDB(): LiveData<List<StoreModel>> = storeRepoository.storeFromModel

    /**
     * Writes a StoreModel through addStoreToDB.
     */
    fun addStoreToDBLocal(storeModel: StoreModel) {
        storeRepoository.addStoreToDB(storeModel)
    }

    fun clearStore() {
        storeRepoository.clearStore()
    }
}
