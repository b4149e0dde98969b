/*
 * Gives Room access to the store table: add or replace a store by key, observe every store through
 * LiveData, or delete them all.
 */
package com.ralrizo.common.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrizo.common.db.local.Store.StoreModel

@Dao
interface StoreDAO {

    /**
     * REPLACE removes the conflicting row and inserts the new one, so every field of an existing
     * store is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addStore(storeModel: StoreModel)

    /**
     * Sorts by store name, ascending.
     */
    @Query("SELECT * FROM store ORDER BY StoreName ASC")
    fun getStore(): LiveData<List<StoreModel>>

    @Query("DELETE FROM store")
    open fun deleteStore()

}
