/*
 * Binds a list of ResultGetRedeemItem into a horizontal RecyclerView nested inside the row.
 * CategoryListAdapter reports each tap, and the holder forwards it to the itemSelect callback
 * given at construction.
 */
package com.ralrizo.redeem.View.RecyclerView.ViewHolder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrizo.common.apiconfig.model.Redeem.ResultGetRedeemItem
import com.ralrizo.redeem.R
import com.ralrizo.redeem.View.RecyclerView.Adapter.BaseViewHolder
import com.ralrizo.redeem.View.RecyclerView.Adapter.CategoryListAdapter

class CategoryViewHolder(itemView: View, val itemSelect: (ResultGetRedeemItem) -> Unit) :
    BaseViewHolder<List<ResultGetRedeemItem>>(itemView) {
    override fun bind(item: List<ResultGetRedeemItem>) {
        itemView.findViewById<RecyclerView>(R.id.recyler_categoty).apply {
            layoutManager = LinearLayoutManager(itemView.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // This tells RecyclerView that its own size does not change with adapter content, so
            // it can skip re-measuring itself on updates.
            setHasFixedSize(true)
            // A new adapter is built on every bind, so a recycled holder shows only the list it
            // was last bound with.
            adapter = CategoryListAdapter(item, R.layout.item_category) { result ->
                itemSelect(result)
            }
        }
    }
}
