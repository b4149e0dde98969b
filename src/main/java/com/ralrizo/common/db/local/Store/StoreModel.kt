/*
 * Describes one store row in the storeModel Room table: its floor name and image, its store name
 * and image, and a promotion flag.
 */
package com.ralrizo.common.db.local.Store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "storeModel")
class StoreModel {

    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id:Int?= null

    @ColumnInfo
    var floorName:String? = null

    @ColumnInfo
    var floorImage:String? = null

    @ColumnInfo
    var storeName:String? = null

    @ColumnInfo
    var storeImage:String? = null

    @ColumnInfo
    var isIspromotion:Boolean = false
}
