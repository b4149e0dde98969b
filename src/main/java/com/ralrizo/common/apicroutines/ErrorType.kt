/*
 * Lists the failure categories that an ErrorEntity can carry.
 */
package com.ralrizo.common.apicroutines

enum class ErrorType {
    NETWORK,
    TIMEOUT,
    UNKNOWN,
    IO
}
