/*
 * Social-network settings read from a response: access token, app ID and the AppSec value, each a
 * nullable string.
 */
package com.ralrizo.common.apiconfig.model.Social.FB

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentGetSocailSetting {
    @SerializedName("AccessToken")
    @Expose
    var accessToken: String? = null
    @SerializedName("AppID")
    @Expose
    var appID: String? = null
    @SerializedName("AppSec")
    @Expose
    var appSec: String? = null

}
