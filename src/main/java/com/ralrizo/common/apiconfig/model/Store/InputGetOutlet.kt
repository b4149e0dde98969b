/*
 * Request for one outlet by OutletID, which stays 0 if never set.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.google.gson.annotations.SerializedName

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetOutlet : AbstractInput() {
    @SerializedName("OutletID")
    var outletID: Int = 0
}
