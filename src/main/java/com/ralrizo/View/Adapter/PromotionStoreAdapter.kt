/*
 * Shows promotion cards with a thumbnail, an outlet name and a subject, and passes a tapped
 * promotion to itemsSelect.
 */
package com.ralrizo.View.Adapter

import android.view.View
import android.widget.TextView

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.apiconfig.model.Store.Promotion
import com.ralrizo.store.R

import kotlin.math.roundToInt

/**
 * Half the screen width, rounded, is passed as the base adapter's third argument, so a 1080-pixel
 * screen gives 540. The other adapters pass null here.
 */
class PromotionStoreAdapter(val listPromotion :List<Promotion>,layout:Int, val itemsSelect:( Promotion)->Unit): BaseRecyclerAdapter< Promotion>(listPromotion,layout, (Common.instaces.screenWidth*0.5).roundToInt()) {
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        get_arrayData().getOrNull(position)?.let {
            Common.instaces.loadImgageFromURL(
            holder.itemView.findViewById(R.id.row_store_news_Image),
                it.image?.thumbPath ?: ""
            ,R.mipmap.default_logo)
            // Null outletName and subject are shown as empty text, so a reused card does not keep
            // the text of an earlier promotion.
            holder.itemView.findViewById<TextView>(R.id.row_store_news_TextView_Location).text = it.outletName ?: ""
            holder.itemView.findViewById<TextView>(R.id.row_store_news_TextView_Title).text = it.subject ?: ""
        }
    }

    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The promotion is looked up by adapterPosition when the click happens, so the single
        // listener per holder stays correct after recycling.
        holder.itemView.setOnClickListener { itemsSelect.invoke(get_arrayData()[holder.adapterPosition]) }
    }
}
