package com.ralrizo.common.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrizo.common.db.local.Store.StoreModel

@Dao
interface StoreDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addStore(storeModel: StoreModel)

    /**
     * Sorts by name_cn, with ties broken by name_en; both ascending, since ASC is the SQL default.
     */
    @Query("SELECT * FROM store ORDER BY name_cn , name_en ASC")
    fun getStore(): LiveData<List<StoreModel>>

    @Query("DELETE FROM store")
    open fun deleteStore()

}
