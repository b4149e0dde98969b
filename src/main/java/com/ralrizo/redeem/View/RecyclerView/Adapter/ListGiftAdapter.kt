/*
 * Shows redeemable gifts as cards with outlet logo, thumbnail, outlet name, points and item name,
 * and reports the tapped gift through itemSelect. It passes 0.8 of Common.instaces.screenWidth,
 * truncated to Int, as the third BaseRecyclerAdapter argument; a screen width of 1080 gives 864.
 */
package com.ralrizo.redeem.View.RecyclerView.Adapter

import android.view.View
import android.widget.TextView
import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.redeem.R

class ListGiftAdapter(lstItemRedeem: List<ItemRedeem>, layout : Int, val itemSelect: (item : ItemRedeem) -> Unit) :
    BaseRecyclerAdapter<ItemRedeem>(lstItemRedeem, layout, (Common.instaces.screenWidth * 0.8).toInt()) {


    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // Out-of-range positions bind nothing; a null thumbnail path is passed as an empty string
        // with default_logo alongside, and null names show as empty text.
        val item = _arrayData.getOrNull(postiton)
        item?.let{
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById(com.ralrizo.redeem.R.id.items_category_redeem_logo),
                it.outletImage,
                com.ralrizo.redeem.R.mipmap.default_logo
            )
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById(com.ralrizo.redeem.R.id.items_category_redeem_background),
                it.image?.thumbPath ?: "",
                com.ralrizo.redeem.R.mipmap.default_logo
            )
            holder.itemView.findViewById<TextView>(com.ralrizo.redeem.R.id.items_category_redeem_StoreName).text = it.outletName ?: ""
            // Points are followed by a space and the localized Point string, so 120 points shows
            // as "120 " plus that string.
            holder.itemView.findViewById<TextView>(com.ralrizo.redeem.R.id.items_category_redeem_point).text = "${it.points} ${holder.itemView.context.getString(R.string.Point)}"
            holder.itemView.findViewById<TextView>(com.ralrizo.redeem.R.id.items_category_redeem_name_Redemm).text = it.itemName ?: ""
        }



    }

    override fun setUpView(itemView: View, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // adapterPosition is read at tap time, so the listener set once per holder reports the
        // item currently in that row.
        holder.itemView.setOnClickListener{
            itemSelect(_arrayData.get(holder.adapterPosition))

        }
    }

}
