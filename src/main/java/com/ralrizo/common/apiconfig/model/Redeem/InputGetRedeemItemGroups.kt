/*
 * Request for redeem item groups that declares no fields beyond AbstractInput.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetRedeemItemGroups : AbstractInput() {
}
