/*
 * Categories that safeApiCall assigns when it maps a caught exception to an Error.
 */
package com.ralrizo.common.apiconfig.coroutineapi

enum class ErrorType {
    NETWORK, TIMEOUT, UNKNOWN, IO
}
