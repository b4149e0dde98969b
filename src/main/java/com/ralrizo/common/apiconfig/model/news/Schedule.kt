package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.SerializedName

/**
 * One session of an event: from and to as "dd/MM/yyyy HH:mm", and what happens.
 */
class Schedule {
    @SerializedName("From")
    var from: String? = null
    @SerializedName("To")
    var to: String? = null
    @SerializedName("Content")
    var content: String? = null
}
