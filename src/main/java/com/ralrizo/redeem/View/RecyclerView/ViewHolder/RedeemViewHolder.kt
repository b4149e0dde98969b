/*
 * Binds a ListRedeemItems row. For each gift group it sets the group title, fills a nested
 * horizontal RecyclerView with that group's ItemRedeem entries through ListGiftAdapter, and wires
 * the see-all label. Item taps go to redeemDetailsClick, and see-all taps pass the Gift to seeAll;
 * the owner supplies both callbacks. After each group it asks LangugageMangager to translate the
 * recycler_category_redeem layout, keyed by that layout's tag.
 */
package com.ralrizo.redeem.View.RecyclerView.ViewHolder

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrizo.common.LangugageMangager
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.redeem.R
import com.ralrizo.redeem.View.RecyclerView.Adapter.BaseViewHolder
import com.ralrizo.redeem.View.RecyclerView.Adapter.ListGiftAdapter
import com.ralrizo.redeem.View.RecyclerView.Item.Gift
import com.ralrizo.redeem.View.RecyclerView.ItemModel.ListRedeemItems

class RedeemViewHolder(
    itemView: View,
    val seeAll: (Gift) -> Unit,
    val redeemDetailsClick:(ItemRedeem) -> Unit
) : BaseViewHolder<ListRedeemItems>(itemView) {
    override fun bind(item: ListRedeemItems) {
        item.mGift?.let {
            it.forEach { gift ->
                with(itemView) {
                    findViewById<TextView>(R.id.row_item_redeem_NameCateGory).text = gift.groupName
                    findViewById<RecyclerView>(R.id.row_item_redeem_recycler).apply {
                        layoutManager =
                            LinearLayoutManager(itemView.context).apply {
                                orientation = LinearLayoutManager.HORIZONTAL
                            }
                        // A null itemRedeem becomes an empty list, so the nested list shows no
                        // items instead of failing.
                        adapter = ListGiftAdapter(gift.itemRedeem
                            ?: mutableListOf(), R.layout.items_category_redeem){
                            redeemDetailsClick(it)
                        }
                    }
                    // The listener captures this gift, and setting it replaces any listener left
                    // from an earlier bind.
                    findViewById<TextView>(R.id.row_item_redeem_seeAll).setOnClickListener {
                        seeAll(gift)
                    }
                }
                itemView.findViewById<ConstraintLayout>(R.id.recycler_category_redeem).apply {
                    LangugageMangager.getInstance().translateLanguage(
                        this,
                        tag.toString()
                    )
                }
            }
        }
    }
}
