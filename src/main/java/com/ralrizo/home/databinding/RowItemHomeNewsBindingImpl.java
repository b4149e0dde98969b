/*
 * Keeps a news row's views in step with three bound values through a bit set of pending changes.
 * Each setter stores its value, sets its bit and asks for a rebind, and executeBindings then takes
 * the bits under the object's lock and redraws only what they cover. The click listener is
 * attached once, on the first pass. A tap reads the item, position and handler as they stand at
 * tap time.
 */
package com.ralrizo.home.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ralrizo.common.BR;
import com.ralrizo.common.BindingExtKt;
import com.ralrizo.common.apiconfig.model.news.ImageNews;
import com.ralrizo.common.db.local.news.News;
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract;
import com.ralrizo.home.generated.callback.OnClickListener;

/**
 * Applies a News to its row: picture (loadImage of the thumbnail), subject and shop; a tap on the
 * row goes to itemInteract.onRootClick(item, pos).
 */
public class RowItemHomeNewsBindingImpl extends RowItemHomeNewsBinding implements OnClickListener.Listener {
    private final View mboundView0;
    /**
     * Its id 1 comes back as sourceId, which the click handler does not look at.
     */
    private final View.OnClickListener mCallback1 = new OnClickListener(this, 1);
    // 0x1 item, 0x2 pos, 0x4 itemInteract, 0x8 first binding
    private long mDirtyFlags;

    public RowItemHomeNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mboundView0 = root;
        setRootTag(root);
        // Bit 0x8 makes the first executeBindings attach the click listener. Since 0x8 lies inside
        // the 0x9 mask, that pass also fills the image and texts while item is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((News) variable);
        } else if (BR.pos == variableId) {
            // pos is a primitive int, so a null Integer fails here on unboxing.
            setPos((Integer) variable);
        } else if (BR.itemInteract == variableId) {
            setItemInteract((BaseRecyclerViewItemInteract<News>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable News item) {
        mItem = item;
        dirty(0x1L, BR.item);
    }

    @Override
    public void setPos(int pos) {
        mPos = pos;
        dirty(0x2L, BR.pos);
    }

    @Override
    public void setItemInteract(@Nullable BaseRecyclerViewItemInteract<News> itemInteract) {
        mItemInteract = itemInteract;
        dirty(0x4L, BR.itemInteract);
    }

    private void dirty(long flag, int brId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(brId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter running during this
            // pass leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
        }
        // Mask 0x9 is item plus first binding. setPos sets 0x2, and 0x2 & 0x9 is 0, so a new
        // position redraws nothing, because pos and itemInteract are read only on a tap.
        if ((dirtyFlags & 0x9L) != 0) {
            News item = mItem;
            ImageNews image = item != null ? item.getImage() : null;
            BindingExtKt.loadImage(rowNewsImage, image != null ? image.getThumbPath() : null);
            rowNewsSubject.setText(item != null ? item.getSubject() : null);
            rowNewsOutlet.setText(item != null ? item.getOutletName() : null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BaseRecyclerViewItemInteract<News> itemInteract = mItemInteract;
        if (itemInteract != null) {
            // With no handler set, the tap is ignored.
            itemInteract.onRootClick(mItem, mPos);
        }
    }
}
