/*
 * A share code together with its condition, link and text to share.
 */
package com.ralrizo.common.apiconfig.model.ShareCode

data class ShareCode(val ShareCode: String?, val Condition: Condition?, val ShareLink: String?, val ShareContent: String?)
