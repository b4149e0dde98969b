/*
 * Lists News items in row_item_home_news rows, setting the item and pos binding variables. The
 * adapter is its own item interaction, so root taps forward both position and item to onItemClick.
 */
package com.ralrizo.home.recyclerview.adapter.bindingadapter

import android.view.View

import com.ralrizo.common.db.local.news.News
import com.ralrizo.common.rc.BaseRcWithListAdapter
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract
import com.ralrizo.common.rc.DiffCallBack
import com.ralrizo.home.R
import com.ralrizo.home.databinding.RowItemHomeNewsBinding

class PromotionAdapter : BaseRcWithListAdapter<News, RowItemHomeNewsBinding>(callBack, R.layout.row_item_home_news),
    PromotionInteract {

    override fun bindData(binding: RowItemHomeNewsBinding, pos: Int, item: News) {

        binding.item = item
        binding.pos = pos
    }

    companion object {
        /**
         * Items match only when they are equal by equals.
         */
        val callBack = DiffCallBack<News>(areItemsTheSame = { oldItem, newItem -> oldItem == newItem })
    }

    override fun createItemInteract(): BaseRecyclerViewItemInteract<News> {
        return this
    }

    override fun onRootClick(item: News, position: Int) {
        onItemClick.invoke(position, item)
    }

    override fun View.setViewPool() {
    }
}
