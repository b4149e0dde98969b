/*
 * Shows redeem categories as rows with an icon and a name, built on BaseRecyclerAdapter with null
 * as its third argument, and reports the tapped category through itemsSelect.
 */
package com.ralrizo.redeem.View.RecyclerView.Adapter

import android.view.View
import android.widget.TextView
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.ResultGetRedeemItem

class CategoryListAdapter(lstCategory: List<ResultGetRedeemItem>, layout: Int, val itemsSelect: (item : ResultGetRedeemItem)->Unit) : BaseRecyclerAdapter<ResultGetRedeemItem>(lstCategory, layout, null) {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // getOrNull leaves the row unbound when the position falls outside _arrayData; a null name
        // shows as empty text.
        val item = _arrayData.getOrNull(postiton)
        item?.let{
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById(com.ralrizo.redeem.R.id.item_category_image),
                it.icon,
                com.ralrizo.redeem.R.mipmap.icon_tatcaqua
            )
            holder.itemView.findViewById<TextView>(com.ralrizo.redeem.R.id.item_category_name).text = it.name ?: ""
        }

    }

    override fun setUpView(itemView: View, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The listener is set once per holder and reads adapterPosition only when tapped, so it
        // reports the item at the row's current position.
        holder.itemView.setOnClickListener{
            itemsSelect(_arrayData[holder.adapterPosition])
        }
    }
}
