/*
 * Request for the floor list, adding nothing to AbstractInput.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetFloor : AbstractInput()
