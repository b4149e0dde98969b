/*
 * Drives a mixed list where each element's class picks the row type: a GetRedeemItem becomes a
 * category row and a ListRedeemItems becomes a gift row. getItemViewType maps each element to a
 * type code, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * hands that holder its data. Clicks from the holders reach the caller through the three
 * constructor callbacks.
 */
package com.ralrizo.redeem.View.RecyclerView.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrizo.common.apiconfig.model.Redeem.GetRedeemItem
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.common.apiconfig.model.Redeem.ResultGetRedeemItem
import com.ralrizo.redeem.View.RecyclerView.Item.Gift
import com.ralrizo.redeem.View.RecyclerView.ItemModel.ListRedeemItems
import com.ralrizo.redeem.View.RecyclerView.ViewHolder.CategoryViewHolder
import com.ralrizo.redeem.View.RecyclerView.ViewHolder.RedeemViewHolder

class DataAdapter(
    val listData: List<Any>,
    val cateClick: (ResultGetRedeemItem) -> Unit,
    val seeAll: (item: Gift) -> Unit,
    val itemsDetails: (ItemRedeem) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * Type codes returned by getItemViewType; any other element maps to 0, which
     * onCreateViewHolder rejects with IllegalArgumentException.
     */
    companion object {
        private const val CATEGORY = 1
        private const val GIFT = 2
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            CATEGORY -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            com.ralrizo.redeem.R.layout.recylcer_category,
                            parent,
                            false
                        )
                return CategoryViewHolder(view){
                   cateClick(it)
                }
            }
            GIFT -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(com.ralrizo.redeem.R.layout.item_recycler, parent, false)
                // The first lambda forwards a Gift to seeAll and the second forwards an ItemRedeem
                // to itemsDetails.
                return RedeemViewHolder(view,    {
                    seeAll(it)
                },         {
                    itemsDetails(it)
                })
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }



    override fun getItemCount(): Int {
        return if (listData.isNotEmpty()) listData.size else 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // A category holder gets the element's data list, or an empty list when the element is not
        // a GetRedeemItem or its data is null; a gift holder gets the element cast to
        // ListRedeemItems, which matches the type chosen by getItemViewType.
        listData.getOrNull(position)?.let { item ->
            when (holder) {
                is CategoryViewHolder -> holder.bind((item as? GetRedeemItem)?.data ?: arrayListOf())
                is RedeemViewHolder -> holder.bind(item as ListRedeemItems )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (listData[position]) {
            is GetRedeemItem -> CATEGORY
            is ListRedeemItems -> GIFT
            else -> 0
        }
    }
}
