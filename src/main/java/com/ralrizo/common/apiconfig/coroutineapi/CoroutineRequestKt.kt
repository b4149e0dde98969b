/*
 * Runs a suspending call on the IO dispatcher and wraps its value in AppResult.Success; a thrown
 * Exception is printed and mapped on the Main dispatcher to AppResult.Error with a code, message
 * and ErrorType.
 */
package com.ralrizo.common.apiconfig.coroutineapi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend inline fun <T> safeApiCall(crossinline callFunction: suspend () -> T): AppResult<T> {
    return try {
        val data = withContext(Dispatchers.IO) { callFunction() }
        AppResult.Success(data)
    } catch (e: Exception) { //e must be non-null.
        // Mapping switches to Main, so a Main dispatcher must be available, as on Android.
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            return@withContext when (e) {
                is HttpException -> {
                    val error =
                        Error(e.response()?.code(), ResponseHandler.getErrorMessage(e.response()?.errorBody()), ErrorType.NETWORK)
                    AppResult.Error(error)
                }
                is SocketTimeoutException -> {
                    val error = Error(null, "TimeOut", ErrorType.TIMEOUT)
                    AppResult.Error(error)
                }
                is IOException -> {
                    val error = Error(null, "IO Error", ErrorType.IO)
                    AppResult.Error(error)
                }
                else -> {
                    val error = Error(null, "Unknown Error", ErrorType.UNKNOWN)
                    AppResult.Error(error)
                }
            }
        }
    }

}
