/*
 * A ViewHolder base that stores the Item it currently shows. BaseItemsAdapter calls setItem on
 * each bind, and subclasses override setItem to refresh their views.
 */
package com.ralrizo.home.recyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrizo.home.recyclerview.adapter.Item;

public class BaseItemsViewHolder<T extends Item> extends RecyclerView.ViewHolder {
    private T mItem = null;

    public BaseItemsViewHolder(View itemView) {
        super(itemView);
    }

    public T getItem() {
        return mItem;
    }

    public void setItem(T item) {
        mItem = item;
    }

}
