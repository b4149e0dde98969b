/*
 * Gives Room access to the news table; GetNews returns LiveData that emits the whole list again
 * whenever the table changes.
 */
package com.ralrizo.common.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ralrizo.common.db.local.news.News

@Dao
interface NewsDAO {

    /**
     * With no conflict strategy, Room's default aborts when the key already exists.
     */
    @Insert
    fun AddItems(news: News)

    @Query("SELECT * FROM news")
    fun GetNews(): LiveData<List<News>>

    @Query("DELETE FROM news")
    fun ClearData() : Unit
}
