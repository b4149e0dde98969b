/*
 * Gives Room access to the noti table: addNoti replaces any row with the same key, getNoti
 * observes all rows, and deleteNoti empties the table.
 */
package com.ralrizo.common.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrizo.common.db.local.Noti.NotiModel

@Dao
interface NotiDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNoti(notiModel: NotiModel)

    @Query("SELECT * FROM noti")
    fun getNoti(): LiveData<List<NotiModel>>

    @Query("DELETE FROM noti")
    open fun deleteNoti()

}
