/*
 * Paged list loading for a ViewModel. Subclasses implement loadData for a page number, and this
 * base class keeps the growing list, the current page and the loading flags in LiveData. Both
 * scroll listeners call loadMore, which asks for currentPage + 1, while firstLoad and refreshData
 * ask for page 1. Every result passes through loadDataWrapper and onLoadSuccessful, which append
 * the items and clear the list on page 1. safeLoadMoreCall runs a request on the IO dispatcher and
 * turns an error result into errorApi text.
 */
package com.ralrizo.common

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrizo.common.apicroutines.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseLoadMoreVm<Item> : ViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isLoadMore = MutableLiveData<Boolean>().apply { value = false }
    var currentPage = MutableLiveData<Int>().apply { value = 0 }
    var isLastPage = MutableLiveData<Boolean>().apply { value = false }
    val isRefreshing = MutableLiveData<Boolean>().apply { value = false }
    val errorApi = MutableLiveData<String>()

    val onScrollListener = object : EndlessRecyclerOnScrollListener(loadMoreThreshold) {
        override fun onLoadMore() {
            // A page is requested only when all four flags are off. isLoadMore is set before
            // loadMore runs, so a second scroll event cannot queue the same page twice.
            if (isLoading.value != true
                && isRefreshing.value != true
                && isLoadMore.value != true
                && isLastPage.value != true
            ) {
                isLoadMore.value = true
                loadMore()
            }
        }
    }

    val onNestedScrollListener = NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
        val view = v.getChildAt(v.childCount - 1)
        if (view != null) {
            // diff is how far the last child reaches past the viewport. With a child 3000 tall and
            // a view 1000 tall, diff is 2000, so scrolling down to scrollY 2000 or more triggers
            // loading.
            val diff = (view.measuredHeight - v.measuredHeight)
            if (scrollY >= diff && (scrollY > oldScrollY)) {
                if (isLoadMore.value != true && isLastPage.value != true) {
                    isLoadMore.value = true
                    loadMore()
                }
            }
        }
    }

    val listItem = MutableLiveData<MutableList<Item>>()
    val isNoContent = MutableLiveData<Boolean>().apply { value = false }

    val loadMoreThreshold: Int
        get() = AppConstant.DEFAULT_NUM_VISIBLE_THRESHOLD

    private val numberItemPerPage: Int
        get() = AppConstant.PAGE_SIZE

    fun loadingVisible() {
        isLoading.value = true
    }

    fun loadingInvisible() {
        viewModelScope.launch {
            isLoading.value = false
        }
    }

    /**
     * Returns the mapped data on Success. It returns null on Error or when the call gives null. On
     * Error it also clears the three busy flags and publishes the error as "TYPE: message".
     */
    suspend inline fun <ModelItem, Model> safeLoadMoreCall(
        mapper: (Model) -> ModelItem,
        noinline callFunction: suspend () -> AppResult<Model>?
    ): ModelItem? {
        val allAppResults = withContext(Dispatchers.IO) {
            callFunction()
        }
        if (allAppResults != null) {
            when (allAppResults) {
                is AppResult.Success -> {
                    return mapper.invoke(allAppResults.data as Model)
                }

                is AppResult.Error -> {
                        isLoading.value = false
                        isRefreshing.value = false
                        isLoadMore.value = false

                        errorApi.value = "${allAppResults.error.errorType.name}: ${allAppResults.error.message}"
                }
            }
        }
        return null
    }

    abstract suspend fun loadData(page: Int): List<Item>?

    fun firstLoad() {
        viewModelScope.launch {
            if (isFirst()) {
                isLoading.value = true
                loadDataWrapper(1)
            }
        }
    }

    open fun refreshData() {
        viewModelScope.launch {
            loadDataWrapper(1)
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            // A null page counts as 0. After page 2 has loaded, this asks for page 3.
            loadDataWrapper((currentPage.value ?: 0) + 1)
        }
    }

    private fun loadDataWrapper(page: Int) {
        viewModelScope.launch {
            // isFirst holds only while currentPage is 0 and the list is null or empty, so the
            // spinner shows only for the initial load.
            if (isFirst()) {
                loadingVisible()
            }
            val item = loadData(page)
            loadingInvisible()
            // A null result leaves currentPage and the list unchanged, so the next loadMore asks
            // for the same page again.
            if (item != null) {
                onLoadSuccessful(item, page = page)
            } else {
                isRefreshing.value = false
                isLoadMore.value = false
            }
        }
    }

    private fun isFirst(): Boolean {
        return currentPage.value == 0 && (listItem.value == null || listItem.value?.size == 0)
    }

    private fun resetLoadMore() {
        onScrollListener.resetOnLoadMore()
        isLastPage.value = false
    }

    private fun onLoadSuccess(listItemSize: Int) {
        // With a PAGE_SIZE of 20, a page of 7 items sets isLastPage and stops further loads. A
        // full page of 20 leaves it false, so one more page is requested.
        isLastPage.value = listItemSize < numberItemPerPage
        isLoading.value = false
        isRefreshing.value = false
        isLoadMore.value = false
    }

    private fun onLoadSuccessful(items: List<Item>, page: Int) {
        currentPage.value = page

        // Page 1 replaces the list: the existing list is emptied in place before the new items are
        // appended.
        if (currentPage.value == 1) {
            listItem.value?.clear()
        }
        if (isRefreshing.value == true) {
            resetLoadMore()
        }
        val item = listItem.value ?: mutableListOf()
        item.addAll(items)
        // The same list object is set again so that observers are notified after the in-place
        // change.
        listItem.value = item

        onLoadSuccess(listItemSize = items.size)
    }
}
