/*
 * Callback contract reporting either a typed result or an error message with numeric code.
 */
package com.ralrizo.common.apiconfig

interface BaseCallBack<T> {
    fun requestSuccess(result: T)
    fun requestFalse(message: String, errorNumber: Int)
}
