package com.ralrizo.common.NewAPI

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

//ResultType: Type for the Resource data.
// RequestType: Type for the API response.
abstract class NetworkBoundResource<ResultType, RequestType>
/**
 * The constructor starts the request, so createCall() runs before subclass property initializers;
 * overrides must not read subclass properties.
 */
@MainThread constructor(private var appExecutors: AppExecutors) {

    private val result =
        MediatorLiveData<Resource<ResultType>>()

    init {
        // LOADING is set before the call starts, so observers always see it first.
        result.value = Resource.loading(null)
        @Suppress("LeakingThis")
        fetchFromNetwork()
    }

    // gọi Api
    private fun fetchFromNetwork() {
        val data: LiveData<ApiResponse<RequestType>> = createCall()
        result.addSource(data) { response ->

            if (response?.body != null) {
                // Success is published straight from the network body, before and apart from
                // saveCallResult.
                result.value = Resource.success(response.body as ResultType)
                // saveCallResult runs on the disk executor, off the main thread, so it finishes
                // after SUCCESS has been emitted.
                appExecutors.diskIO().execute {
                    saveCallResult(response.body as RequestType)
                }
            } else {
                // An error is emitted with null data, and with the default Vietnamese message when
                // errorMess is null.
                result.value = Resource.error(
                    response.errorMess ?: "Đã xảy ra lỗi xin vui lòng thử lại ",
                    response.code,
                    null
                )
                onFetchFailed()
            }
        }
    }

    /**
     * return type để dump LiveData
     */
    fun asLiveData(): LiveData<Resource<ResultType>> = result

    //Called when the data needs to be loaded from the local database. override để load dữ liệu từ DB
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>?

    //   override dùng để gọi Api
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>


    protected fun onFetchFailed() {}

    //    * Called to save the result of the API response into the database. gọi Api xong lưu lên DB tương ứng
    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    //  * Called with the data in the database to decide whether to fetch  potentially updated data from the network.
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean
}
