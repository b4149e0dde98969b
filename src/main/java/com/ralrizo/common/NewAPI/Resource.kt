package com.ralrizo.common.NewAPI

/**
 * A value with its loading status, as the screens observe it.
 */
class Resource<T>(val status: Status, val data: T?, val message: String?, val code: Int? = null) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, code: Int?, data: T?): Resource<T> = Resource(Status.ERROR, data, msg, code)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
