package com.ralrizo.common.apiconfig.model.Firbase

import com.ralrizo.common.apiconfig.AbstractInput

/**
 * Carries only AppID on top of the AbstractInput fields; null is allowed.
 */
class InputAddDevicesToGroup : AbstractInput() {
    var AppID: String? = null
}
