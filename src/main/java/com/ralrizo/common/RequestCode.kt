/*
 * Pairs request kinds with integer codes; PERMISSION carries 0.
 */
package com.ralrizo.common

enum class RequestCode(val value: Int) {
    PERMISSION(0)
}
