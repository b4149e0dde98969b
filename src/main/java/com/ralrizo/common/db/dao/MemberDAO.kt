/*
 * Gives Room access to the member table: insert a row, update it, read all rows, or delete every
 * row.
 */
package com.ralrizo.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ralrizo.common.db.local.Member.MemberInfo

@Dao
interface MemberDAO {

    @Insert
    fun addMember(memberInfo: MemberInfo)

    /**
     * Room matches the row to update by the primary key of the given MemberInfo.
     */
    @Update
    fun updatePoint(memberInfo: MemberInfo)

    @Query("SELECT * FROM member")
    suspend fun getMember() : List<MemberInfo>

    @Query("DELETE FROM member")
    open fun clearMember()
}
