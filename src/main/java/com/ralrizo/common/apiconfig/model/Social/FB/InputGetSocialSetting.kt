/*
 * Request naming a social network, sent under Gson's default key socialNetwork.
 */
package com.ralrizo.common.apiconfig.model.Social.FB

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetSocialSetting : AbstractInput() {
    var socialNetwork: String? = null
}
