/*
 * Request input that carries the device name, platform, location, hardware ID and IP address,
 * along with an application ID that may be null, on the shared input base.
 */
package com.ralrizo.common.apiconfig.model.init

import com.ralrizo.common.apiconfig.AbstractInput

data class InputInit(
        val ApplicationID: String?,
        val Platform: String,
        val DeviceName: String,
        val Location: String,
        val HardwareID: String,
        val IP: String

) : AbstractInput()
