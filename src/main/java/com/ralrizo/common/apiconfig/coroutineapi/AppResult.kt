/*
 * Sealed outcome, either a successful value or an Error, so a when over it needs no else branch.
 */
package com.ralrizo.common.apiconfig.coroutineapi

sealed class AppResult<out T> {
    data class Success<out T>(val data: T) : AppResult<T>()
    data class Error<T>(val error: com.ralrizo.common.apiconfig.coroutineapi.Error) : AppResult<T>()
}
