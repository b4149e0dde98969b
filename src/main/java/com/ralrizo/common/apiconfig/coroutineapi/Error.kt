/*
 * Error details: an optional HTTP code, a message that defaults to empty, and a required category.
 */
package com.ralrizo.common.apiconfig.coroutineapi

data class Error(
    val code: Int? = null,
    val message: String = "",
    val errorType: ErrorType
)
