/*
 * Displays a horizontal strip of redeem entries inside one list row. init finds the inner
 * RecyclerView once. Each setItem call then builds a fresh horizontal layout manager and
 * RedeemAdapter from the model's list.
 */
package com.ralrizo.home.recyclerview.ViewHolder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrizo.home.R
import com.ralrizo.home.recyclerview.ItemsModel.RedemItemsModel
import com.ralrizo.home.recyclerview.adapter.RedeemAdapter

class RedeemViewHolder( val items: View) :BaseItemsViewHolder<RedemItemsModel>(items) {

    var recyclerRedeem : RecyclerView? = null
    init {
        bindControl()

    }

    override fun setItem(mItem: RedemItemsModel?) {
        super.setItem(mItem)
        val linearlayoutmanager = LinearLayoutManager(items.context)
        linearlayoutmanager?.orientation = LinearLayoutManager.HORIZONTAL
        // Fixed size lets the inner list skip re-measuring itself when its adapter content
        // changes.
        recyclerRedeem?.setHasFixedSize(true)
        recyclerRedeem?.layoutManager = linearlayoutmanager
        // A null model, RedemItem or list gives an empty strip; the click callback does nothing.
        val adapter = RedeemAdapter(mItem?.listRedemmItem?.listRedeem ?: ArrayList(), R.layout.row_recycler_redeem) {

        }
        recyclerRedeem?.adapter = adapter
    }

    private  fun  bindControl(){
        recyclerRedeem = items.findViewById(R.id.redeem_crecycler )
    }
}
