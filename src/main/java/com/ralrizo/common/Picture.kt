/*
 * Carries a picture's thumbnail and detail paths, read by Gson from the ThumbPath and DetailPath
 * keys, and serializable.
 */
package com.ralrizo.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Picture:Serializable
{
    @Expose
    @SerializedName("ThumbPath")
    var thumbPath: String? = null
    @Expose
    @SerializedName("DetailPath")
    var detailPath: String? = null
}
