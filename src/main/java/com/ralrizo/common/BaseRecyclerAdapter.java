/*
 * The list passed in is kept as it is, not copied, so changes made by the caller or by
 * updateRecycler show in both places; a null list becomes a new empty one.
 */
package com.ralrizo.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter on one row layout. Rows are set up once in setUpView and filled in
 * onBindViewHolder; updateRecycler appends a page to the list the adapter was given.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseRecyclerViewHolder> {
    private List<T> _arrayData;
    private final int layout;
    private final Integer itemWidth;

    public BaseRecyclerAdapter(List<T> list, int layout, Integer itemWidth) {
        this._arrayData = list != null ? list : new ArrayList<>();
        this.layout = layout;
        this.itemWidth = itemWidth;
    }

    public List<T> get_arrayData() {
        return _arrayData;
    }

    public void updateRecycler(List<T> list) {
        try {
            // Appending in place also grows the caller's list. A list that cannot grow throws
            // UnsupportedOperationException; a growable copy holding the old rows plus the new
            // page then replaces it, and the caller's list stays as it was.
            _arrayData.addAll(list);
        } catch (UnsupportedOperationException e) {
            List<T> copy = new ArrayList<>(_arrayData);
            copy.addAll(list);
            _arrayData = copy;
        }
        // Every row is redrawn, not just the appended range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // itemWidth overrides the layout's width in pixels: with 300, each row is 300 px wide.
        // Null keeps the layout's own width.
        if (itemWidth != null) {
            view.getLayoutParams().width = itemWidth;
        }
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view);
        // Runs once per created holder, not once per bind, so listeners set here must read the
        // holder's position when they fire.
        setUpView(view, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
    }

    public void setUpView(View itemView, BaseRecyclerViewHolder holder) {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return _arrayData.size();
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
