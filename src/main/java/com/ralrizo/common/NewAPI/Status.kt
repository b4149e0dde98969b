package com.ralrizo.common.NewAPI

//Status of a resource that is provided to the UI.
enum class Status {
    /**
     * The four states given to the UI.
     */
    SUCCESS,
    ERROR,
    LOADING,
    NULL
}
