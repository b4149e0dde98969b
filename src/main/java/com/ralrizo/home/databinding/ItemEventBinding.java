/*
 * Keeps the three views of the event row, each found once by id in the constructor, and the three
 * bound variables: the video, its list position and the click handler. The subclass implements the
 * setters, and getData and getPos return the last values set.
 */
package com.ralrizo.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ralrizo.common.apiconfig.model.news.YoutubeDetail;
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract;

/**
 * Binding of item_event (written as the data-binding compiler would): one video of the events
 * list, with the video, its position and the row's click handler.
 */
public abstract class ItemEventBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageView itemEventThumb;
    @NonNull public final TextView itemEventTitle;
    @NonNull public final TextView itemEventDate;

    @Bindable protected YoutubeDetail mData;
    @Bindable protected int mPos;
    @Bindable protected BaseRecyclerViewItemInteract<YoutubeDetail> mItemInteract;

    /**
     * ItemEventBindingImpl passes 0 for localFieldCount, because the row observes no LiveData. The
     * view fields are NonNull, so item_event must contain all three ids.
     */
    protected ItemEventBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        itemEventThumb = root.findViewById(com.ralrizo.home.R.id.itemEventThumb);
        itemEventTitle = root.findViewById(com.ralrizo.home.R.id.itemEventTitle);
        itemEventDate = root.findViewById(com.ralrizo.home.R.id.itemEventDate);
    }

    public abstract void setData(@Nullable YoutubeDetail data);

    public abstract void setPos(int pos);

    public abstract void setItemInteract(@Nullable BaseRecyclerViewItemInteract<YoutubeDetail> itemInteract);

    @Nullable
    public YoutubeDetail getData() {
        return mData;
    }

    public int getPos() {
        return mPos;
    }
}
