package com.ralrizo.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when the last visible row comes within visibleThreshold rows of the end, once
 * per growth of the list; resetOnLoadMore starts the count again after a refresh.
 */
abstract class EndlessRecyclerOnScrollListener(private val visibleThreshold: Int) : RecyclerView.OnScrollListener() {
    private var previousTotal = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= total) {
            loading = true
            onLoadMore()
        }
    }

    fun resetOnLoadMore() {
        previousTotal = 0
        loading = true
    }

    abstract fun onLoadMore()
}
