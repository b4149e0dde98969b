/*
 * Lists YoutubeDetail items through data binding, filling each item_event row's data and pos
 * variables. The adapter acts as its own item interaction, so row taps reach onRootClick, which
 * passes the item to itemClick.
 */
package com.ralrizo.home.recyclerview.adapter.bindingadapter

import android.view.View

import com.ralrizo.common.apiconfig.model.news.YoutubeDetail
import com.ralrizo.common.rc.BaseRcWithListAdapter
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract
import com.ralrizo.common.rc.DiffCallBack
import com.ralrizo.home.R
import com.ralrizo.home.databinding.ItemEventBinding

class EventAdapter : BaseRcWithListAdapter<YoutubeDetail, ItemEventBinding>(callBack, R.layout.item_event),
    EventInteract {
    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var itemClick : (YoutubeDetail) -> Unit = {}
    override fun bindData(binding: ItemEventBinding, pos: Int, item: YoutubeDetail) {
        binding.data = item
        binding.pos = pos
    }

    companion object{
        /**
         * Items count as the same only when they are equal by equals.
         */
        val callBack = DiffCallBack<YoutubeDetail>(areItemsTheSame = { oldItem, newItem -> oldItem == newItem })
    }

    override fun createItemInteract(): BaseRecyclerViewItemInteract<YoutubeDetail> {
        return this
    }

    override fun onRootClick(item: YoutubeDetail, position: Int) {
        itemClick(item)
    }

    override fun View.setViewPool() {
    }
}
