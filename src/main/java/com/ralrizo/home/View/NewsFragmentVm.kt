/*
 * A load-more view model whose loadData returns null for every page.
 */
package com.ralrizo.home.View

import com.ralrizo.common.BaseLoadMoreVm

class NewsFragmentVm:BaseLoadMoreVm<Any>() {
    override suspend fun loadData(page: Int): List<Any>? {
        return null
    }

}
