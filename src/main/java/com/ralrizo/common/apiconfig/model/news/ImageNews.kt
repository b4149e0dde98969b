/*
 * Serializable holder for the thumbnail and detail paths of one image, which Gson reads from the
 * ThumbPath and DetailPath keys.
 */
package com.ralrizo.common.apiconfig.model.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageNews : Serializable {
    @SerializedName("ThumbPath")
    @Expose
    var thumbPath: String? = null
    @SerializedName("DetailPath")
    @Expose
    var detailPath: String? = null

}
