package com.ralrizo.common.rc

import androidx.recyclerview.widget.DiffUtil

class DiffCallBack<T>(val compare: (T, T) -> Boolean) : DiffUtil.ItemCallback<T>() {

    /**
     * Item identity comes from the supplied compare, while content equality uses equals.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return compare(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
