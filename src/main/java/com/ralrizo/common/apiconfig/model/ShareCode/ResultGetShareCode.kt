/*
 * Response that adds a nullable ShareCode, under Content, to AbstractResult.
 */
package com.ralrizo.common.apiconfig.model.ShareCode

import com.ralrizo.common.apiconfig.model.AbstractResult

data class ResultGetShareCode(val Content: ShareCode?): AbstractResult()
