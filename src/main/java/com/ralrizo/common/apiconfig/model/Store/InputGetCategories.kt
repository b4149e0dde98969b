/*
 * Request for the category list, adding no fields to AbstractInput.
 */
package com.ralrizo.common.apiconfig.model.Store

import com.ralrizo.common.apiconfig.AbstractInput

class InputGetCategories : AbstractInput()
