/*
 * Response with only the ErrorNumber, Message and OK fields from AbstractResult.
 */
package com.ralrizo.common.apiconfig.model.Firbase

import com.ralrizo.common.apiconfig.model.AbstractResult

class ResultAddTokenToGroup : AbstractResult()
