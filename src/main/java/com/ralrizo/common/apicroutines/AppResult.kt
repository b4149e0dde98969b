/*
 * Carries either a successful value, which may be null, or an ErrorEntity describing the failure.
 */
package com.ralrizo.common.apicroutines

sealed class AppResult<out T> {
    data class Success<out T>(val data: T?) : AppResult<T>()
    data class Error<out T>(val error: ErrorEntity) : AppResult<T>()
}
