/*
 * Setters store the value, set a dirty bit and request a rebind through the shared dirty helper;
 * executeBindings then applies whichever bits are set. The row listener is attached once and
 * forwards each tap with the data and position current at tap time.
 */
package com.ralrizo.home.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ralrizo.common.BR;
import com.ralrizo.common.BindingExtKt;
import com.ralrizo.common.apiconfig.model.news.YoutubeDetail;
import com.ralrizo.common.rc.BaseRecyclerViewItemInteract;
import com.ralrizo.home.generated.callback.OnClickListener;

/**
 * Applies a video to its row: thumbnail (loadYoutubeThumb of the video id), title and date; a tap
 * on the row goes to itemInteract.onRootClick(data, pos).
 */
public class ItemEventBindingImpl extends ItemEventBinding implements OnClickListener.Listener {
    private final View mboundView0;
    /**
     * _internalCallbackOnClick ignores the source id, since the root is the row's only clickable
     * view.
     */
    private final View.OnClickListener mCallback1 = new OnClickListener(this, 1);
    // 0x1 data, 0x2 pos, 0x4 itemInteract, 0x8 first binding
    private long mDirtyFlags;

    public ItemEventBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mboundView0 = root;
        setRootTag(root);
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
        if (BR.data == variableId) {
            setData((YoutubeDetail) variable);
        } else if (BR.pos == variableId) {
            // The cast to Integer is unboxed to int, so passing null for pos throws.
            setPos((Integer) variable);
        } else if (BR.itemInteract == variableId) {
            setItemInteract((BaseRecyclerViewItemInteract<YoutubeDetail>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setData(@Nullable YoutubeDetail data) {
        mData = data;
        dirty(0x1L, BR.data);
    }

    @Override
    public void setPos(int pos) {
        mPos = pos;
        dirty(0x2L, BR.pos);
    }

    @Override
    public void setItemInteract(@Nullable BaseRecyclerViewItemInteract<YoutubeDetail> itemInteract) {
        mItemInteract = itemInteract;
        dirty(0x4L, BR.itemInteract);
    }

    /**
     * requestRebind schedules executeBindings rather than running it at once, so several setters
     * in a row lead to one binding pass.
     */
    private void dirty(long flag, int brId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(brId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered (localFieldCount 0), so no field change can mark the
        // row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
        }
        // 0x9 is the data bit plus the first-binding bit: a change to pos or itemInteract alone
        // skips this block, since neither is drawn. With null data, both texts are set to null and
        // loadYoutubeThumb receives a null id.
        if ((dirtyFlags & 0x9L) != 0) {
            YoutubeDetail data = mData;
            BindingExtKt.loadYoutubeThumb(itemEventThumb, data != null ? data.getVideoId() : null);
            itemEventTitle.setText(data != null ? data.getTitle() : null);
            itemEventDate.setText(data != null ? data.getPublicationDate() : null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BaseRecyclerViewItemInteract<YoutubeDetail> itemInteract = mItemInteract;
        // A row bound without itemInteract ignores taps; mData may still be null and is passed on
        // as it is.
        if (itemInteract != null) {
            itemInteract.onRootClick(mData, mPos);
        }
    }
}
