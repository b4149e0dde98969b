/*
 * Keeps the image, subject and outlet views of one home-grid row, each found once by id in the
 * constructor. It also holds the three variables the subclass binds: the News item, its position
 * and the click handler. getItem and getPos return the last values set.
 */
package com.ralrizo.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ralrizo.common.db.local.news.News;
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract;

/**
 * Binding of row_item_home_news (written as the data-binding compiler would): one promotion of
 * the home grid, with the item, its position and the row's click handler.
 */
public abstract class RowItemHomeNewsBinding extends ViewDataBinding {
    @NonNull public final ImageView rowNewsImage;
    @NonNull public final TextView rowNewsSubject;
    @NonNull public final TextView rowNewsOutlet;

    @Bindable protected News mItem;
    @Bindable protected int mPos;
    @Bindable protected BaseRecyclerViewItemInteract<News> mItemInteract;

    /**
     * The view fields are NonNull, so row_item_home_news must contain all three ids.
     */
    protected RowItemHomeNewsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        rowNewsImage = root.findViewById(com.ralrizo.home.R.id.rowNewsImage);
        rowNewsSubject = root.findViewById(com.ralrizo.home.R.id.rowNewsSubject);
        rowNewsOutlet = root.findViewById(com.ralrizo.home.R.id.rowNewsOutlet);
    }

    public abstract void setItem(@Nullable News item);

    public abstract void setPos(int pos);

    public abstract void setItemInteract(@Nullable BaseRecyclerViewItemInteract<News> itemInteract);

    @Nullable
    public News getItem() {
        return mItem;
    }

    public int getPos() {
        return mPos;
    }
}
