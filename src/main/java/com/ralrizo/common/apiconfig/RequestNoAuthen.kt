/*
 * Request body carrying only the inherited language and app name fields.
 */
package com.ralrizo.common.apiconfig

class RequestNoAuthen : AbstractInput()
