package com.ralrizo.common.db.local.news

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralrizo.common.apiconfig.model.news.ImageNews
import java.io.Serializable

/**
 * A promotion (Deal) or event of the mall, as the news search lists it and the home grid shows it.
 */
@Entity(tableName = "news")
data class News(
    @PrimaryKey
    @ColumnInfo
    @SerializedName("ID")
    @Expose
    var id: Int? = null,

    @ColumnInfo
    @SerializedName("NewsCat")
    @Expose
    var newsCat: String? = null,

    @ColumnInfo
    @SerializedName("Subject")
    @Expose
    var subject: String? = null,

    @ColumnInfo
    @SerializedName("OutletName")
    @Expose
    var outletName: String? = null,

    @ColumnInfo
    @SerializedName("FromDate")
    @Expose
    var fromDate: String? = null,

    @ColumnInfo
    @SerializedName("ToDate")
    @Expose
    var toDate: String? = null,

    @Embedded(prefix = "image")
    @SerializedName("Image")
    @Expose
    var image: ImageNews? = null
) : Serializable
