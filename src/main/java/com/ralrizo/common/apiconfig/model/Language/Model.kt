package com.ralrizo.common.apiconfig.model.Language

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * One translated text: the key shown in a layout (textID) on a screen (screenID) in a language
 * (langCode), and its translation.
 */
@Entity(tableName = "languages", primaryKeys = ["screenID", "textID", "langCode"])
class Model {
    @ColumnInfo
    @SerializedName("ScreenID")
    var screenID: String = ""

    @ColumnInfo
    @SerializedName("TextID")
    var textID: String = ""

    @ColumnInfo
    @SerializedName("LangCode")
    var langCode: String = ""

    @ColumnInfo
    @SerializedName("TranslateText")
    var translateText: String? = null
}
