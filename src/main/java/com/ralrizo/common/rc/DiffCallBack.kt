/*
 * Diff callback for the adapter: item identity comes from the supplied lambda, while content
 * equality uses the items' equals.
 */
package com.ralrizo.common.rc

import androidx.recyclerview.widget.DiffUtil

class DiffCallBack<T>(val areItemsTheSame: (T, T) -> Boolean) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return areItemsTheSame.invoke(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem
    }
}
