/*
 * ViewHolder that keeps the typed data binding for its row's root view.
 */
package com.ralrizo.common.rc

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class GenericViewHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root) {
}
