/*
 * Request input for events, which selects a page by token and can carry a row count.
 */
package com.ralrizo.common.apiconfig.model.news

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetEvent : AbstractInput() {
    var pageToken: String? = null
    var numOfRows:Int? = null
}
