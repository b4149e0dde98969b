/*
 * A holder for LoadingItems rows; it adds nothing to the base and only stores the bound item.
 */
package com.ralrizo.home.recyclerview.ViewHolder;

import android.view.View;

import com.ralrizo.home.recyclerview.Items.LoadingItems;

public class ItemsLoadingViewHolder extends BaseItemsViewHolder<LoadingItems> {
    public ItemsLoadingViewHolder(View itemView) {
        super(itemView);
    }
}
