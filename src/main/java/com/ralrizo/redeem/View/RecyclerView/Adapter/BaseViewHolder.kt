/*
 * Base for view holders that fill their row view from one item of type T.
 */
package com.ralrizo.redeem.View.RecyclerView.Adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
