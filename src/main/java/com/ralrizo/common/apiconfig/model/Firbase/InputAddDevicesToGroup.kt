/*
 * Request that adds an AppID key to the fields inherited from AbstractInput.
 */
package com.ralrizo.common.apiconfig.model.Firbase

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput

class InputAddDevicesToGroup : AbstractInput() {
    @SerializedName("AppID")
    var appID: String? = null
}
