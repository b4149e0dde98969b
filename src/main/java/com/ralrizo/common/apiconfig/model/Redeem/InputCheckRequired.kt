/*
 * As a data class, its equals, hashCode and toString use only MemID and TokenInfo, not the fields
 * of AbstractInput.
 */
package com.ralrizo.common.apiconfig.model.Redeem

import com.ralrizo.common.apiconfig.AbstractInput
import com.ralrizo.common.apiconfig.model.Login.TokenInfo

data class InputCheckRequired(val MemID: String?, val TokenInfo: TokenInfo?) : AbstractInput()
