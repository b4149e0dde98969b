/*
 * A RecyclerView adapter base that shows a replaceable List of Item and hands each position's item
 * to its BaseItemsViewHolder. Subclasses provide onCreateViewHolder.
 */
package com.ralrizo.home.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrizo.home.recyclerview.ViewHolder.BaseItemsViewHolder;

import java.util.List;

public abstract class BaseItemsAdapter extends RecyclerView.Adapter<BaseItemsViewHolder> {

    @Override
    public void onBindViewHolder(BaseItemsViewHolder holder, int position) {
        holder.setItem(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }


    protected List<Item> mItemList = null;

    /**
     * Keeps the caller's list by reference and redraws every row; a null list shows zero rows.
     */
    public void setItemList(List<Item> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public Item getItemAt(int pos) {
        return mItemList != null ? mItemList.get(pos) : null;
    }

}
