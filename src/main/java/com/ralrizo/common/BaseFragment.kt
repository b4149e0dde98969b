package com.ralrizo.common

import androidx.fragment.app.Fragment
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource

/**
 * The parent of the app's fragments; answers are handled by the screen that holds them.
 */
open class BaseFragment : Fragment() {
    val appExecutors: AppExecutors by lazy { AppExecutors() }

    fun <T> loading(resource: Resource<BaseResponse<T>>?, resultSuccess: (BaseResponse<T>) -> Unit) {
        (activity as? BaseActivity)?.loading(resource, resultSuccess)
    }

    @JvmName("loadingResource")
    fun <T> Resource<BaseResponse<T>>.loading(resultSuccess: (BaseResponse<T>) -> Unit) {
        loading(this, resultSuccess)
    }
}
