package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

/**
 * The usual MemID and TokenInfo pair, plus the ItemCode field.
 */
class InputCreateRedeemTrans : AbstractInput() {
    var ItemCode: String? = null
    var MemID: String? = null
    var TokenInfo: TokenInfo? = null
}
