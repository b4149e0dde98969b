package com.ralrizo.common.apiconfig.model.Social.ZL

/**
 * The Zalo account a member links: its name, ID and picture.
 */
class ZaloUserInfo {
    var userName: String? = null
    var userId: String? = null
    var imgLink: String? = null
}
