/*
 * Shows picture thumbnails and hands the tapped Picture to itemClick. The click listener is set
 * once per holder and resolves its picture by adapterPosition.
 */
package com.ralrizo.View.Adapter

import android.view.View

import com.ralrizo.common.BaseRecyclerAdapter
import com.ralrizo.common.Common
import com.ralrizo.common.Picture
import com.ralrizo.store.R

class List_ImageAdapter(
    val lstPicture: List<Picture>,
    layout:Int,
    val itemClick: (Picture) -> Unit
) : BaseRecyclerAdapter<Picture>(lstPicture, layout, null) {
    override fun setUpView(itemView: View?, holder: BaseRecyclerViewHolder) {
        super.setUpView(itemView, holder)
        holder.itemView.setOnClickListener {
           itemClick(get_arrayData()[holder.adapterPosition])
        }
    }

    /**
     * Ids equal positions, so an id names a slot in the list rather than a particular picture.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        get_arrayData().getOrNull(position)?.let {
            Common.instaces.loadImgageFromURL(
                holder.itemView.findViewById(R.id.row_list_store_image),
                it.thumbPath,
                R.mipmap.default_logo
            )
        }
    }
}
