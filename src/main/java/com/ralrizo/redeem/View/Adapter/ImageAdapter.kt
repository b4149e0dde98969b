/*
 * Shows a list of Picture items in recycler rows: each bound row loads the picture's detailPath
 * into its image view, using the default logo as fallback, and a tap passes that row's Picture to
 * itemsSelect.
 */
package com.ralrizo.redeem.View.Adapter

import android.view.View
import android.widget.ImageView

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.Picture
import com.ralrizo.redeem.R

class ImageAdapter(val lstPicture: List<Picture>, layout: Int, val itemsSelect: (Picture) -> Unit) :
    BaseRecyclerAdapter<Picture>(lstPicture, layout, null) {
    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        // The position is read when the click happens, not when the row is bound, so the callback
        // gets the item the row holds now.
        holder.itemView.setOnClickListener { itemsSelect(get_arrayData()[holder.adapterPosition]) }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, postiton: Int) {
        super.onBindViewHolder(holder, postiton)
        val item = get_arrayData().getOrNull(postiton)
        item?.let {
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById<ImageView>(R.id.row_list_store_image),
                it.detailPath,
                R.mipmap.default_logo
            )
        }
    }
}
