package com.ralrizo.common.NewAPI

import com.ralrizo.common.apiconfig.coroutineapi.ResponseHandler
import retrofit2.Response

/**
 * One answer of a LiveData call: the body on success, otherwise the error text and the HTTP code.
 */
class ApiResponse<T>(val body: T?, val errorMess: String?, val code: Int?) {
    companion object {
        fun <T> create(error: Throwable): ApiResponse<T> =
            ApiResponse(null, error.message ?: "unknown error", null)

        fun <T> create(response: Response<T>): ApiResponse<T> =
            if (response.isSuccessful) {
                ApiResponse(response.body(), null, response.code())
            } else {
                ApiResponse(null, ResponseHandler.getErrorMessage(response.errorBody()), response.code())
            }
    }
}
