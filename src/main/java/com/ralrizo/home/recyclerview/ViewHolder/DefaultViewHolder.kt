/*
 * Displays a DefaultItem by only handing it to the base holder; nothing else is bound.
 */
package com.ralrizo.home.recyclerview.ViewHolder

import android.view.View

import com.ralrizo.home.recyclerview.ItemsModel.DefaultItem

class DefaultViewHolder( items: View) :BaseItemsViewHolder<DefaultItem>(items) {
    override fun setItem(mItem: DefaultItem?) {
        super.setItem(mItem)
    }
}
