/*
 * Shows redeemable items in a recycler list and reports taps on them to a callback. For each row
 * it loads two images, the outlet logo and the background thumbnail, from URLs and fills three
 * text views from the bound ItemRedeem.
 */
package com.ralrizo.home.recyclerview.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Redeem.ItemRedeem
import com.ralrizo.home.R

class RedeemAdapter(val redeemList: List<ItemRedeem>, layout: Int, val itemsClick: (ItemRedeem) -> Unit) :
    BaseRecyclerAdapter<ItemRedeem>(redeemList, layout, Common.instaces.screenWidth) {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        // getOrNull returns null for a position outside the list, so the binding is skipped and
        // the row keeps whatever the base class bound.
        val redeem = _arrayData.getOrNull(postiton)
        redeem?.let {
            // When outletImage or image.thumbPath is null, an empty string is passed, with
            // R.mipmap.default_logo as the default image.
            Common.instaces.loadImgageFromURL( holder.itemView.findViewById<ImageView>(R.id.items_category_redeem_logo),redeem.outletImage ?: "", R.mipmap.default_logo)
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById<ImageView>(R.id.items_category_redeem_background),
                redeem.image?.thumbPath ?: "",
                R.mipmap.default_logo
            )
            holder.itemView.findViewById<TextView>(R.id.items_category_redeem_StoreName).text = redeem.itemName
            // A value of 50 shows as "50 điểm".
            holder.itemView.findViewById<TextView>(R.id.items_category_redeem_point).text = "${redeem.points} điểm"
            holder.itemView.findViewById<TextView>(R.id.items_category_redeem_name_Redemm).text = redeem.subject
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The listener is attached once per view holder, and the item is looked up from
        // adapterPosition on each tap. This way a recycled holder reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            itemsClick(_arrayData[holder.adapterPosition])
        }
    }
}
