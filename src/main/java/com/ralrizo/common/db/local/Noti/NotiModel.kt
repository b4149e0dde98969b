/*
 * Declares the Notification Room table, whose only column is the notiID primary key.
 */
package com.ralrizo.common.db.local.Noti

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Notification")
class NotiModel {

    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var notiID: String? = null

}
