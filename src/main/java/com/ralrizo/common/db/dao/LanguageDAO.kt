package com.ralrizo.common.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrizo.common.apiconfig.model.Language.Model

@Dao
interface LanguageDAO {

    /**
     * REPLACE overwrites rows with an existing primary key instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addItems(languageModelList: List<Model>)

    /**
     * One-shot read; the LiveData property below re-emits when the table changes.
     */
    @Query("SELECT * FROM languages")
    suspend fun getLanguage() : List<Model>

    // Exposed as a property so its getter getLanguage() can sit beside the suspend overload
    @get:Query("SELECT * FROM languages")
    val language : LiveData<List<Model>>
}
