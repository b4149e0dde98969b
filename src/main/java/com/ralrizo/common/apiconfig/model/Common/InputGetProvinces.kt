/*
 * Request that adds no fields, so only AbstractInput's inherited fields are sent.
 */
package com.ralrizo.common.apiconfig.model.Common

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetProvinces : AbstractInput() {
}
