/*
 * Request with no fields of its own; it sends only what AbstractInput holds.
 */
package com.ralrizo.common.apiconfig.model.Common

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetTermAndCondition : AbstractInput() {
}
