package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * Carries both RedeemCode and TransID; nothing here requires either set.
 */
class InputConfirmRedeem : AbstractInput() {
    var MemID: String? = null
    var RedeemCode: String? = null
    var TokenInfo: TokenInfo? = null
    var TransID: String? = null
}
