/*
 * Describes a failure with an optional numeric code, a message defaulting to empty, and its
 * ErrorType.
 */
package com.ralrizo.common.apicroutines

data class ErrorEntity(
    val code: Int? = null,
    val message: String = "",
    val errorType: ErrorType
)
