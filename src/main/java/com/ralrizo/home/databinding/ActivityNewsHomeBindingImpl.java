/*
 * Each of the six buttons gets its own listener carrying a source id from 1 to 6, which
 * _internalCallbackOnClick maps to a NewsVM handler. setViewModel, onFieldChange and invalidateAll
 * only set bits in mDirtyFlags and request a rebind. executeBindings applies them in one pass and
 * keeps the observer of promotionSelect attached to the current view model.
 */
package com.ralrizo.home.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import com.ralrizo.common.BR;
import com.ralrizo.common.BindingExtKt;
import com.ralrizo.home.generated.callback.OnClickListener;
import com.ralrizo.home.vm.NewsVM;

/**
 * Applies NewsVM to activity_news_home: the six buttons call its click handlers, and the
 * promotion / event buttons follow promotionSelect (homeButtonColor).
 */
public class ActivityNewsHomeBindingImpl extends ActivityNewsHomeBinding implements OnClickListener.Listener {
    /**
     * The number given to each listener is the sourceId switched on below, so a listener and its
     * case must keep the same number.
     */
    private final View.OnClickListener mCallback1 = new OnClickListener(this, 1);
    private final View.OnClickListener mCallback2 = new OnClickListener(this, 2);
    private final View.OnClickListener mCallback3 = new OnClickListener(this, 3);
    private final View.OnClickListener mCallback4 = new OnClickListener(this, 4);
    private final View.OnClickListener mCallback5 = new OnClickListener(this, 5);
    private final View.OnClickListener mCallback6 = new OnClickListener(this, 6);
    // 0x1 viewModel.promotionSelect, 0x2 viewModel, 0x4 first binding
    private long mDirtyFlags;

    public ActivityNewsHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; the first-binding bit alone is enough, because the 0x7 mask
            // in executeBindings also covers the other two bits.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((NewsVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NewsVM viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the promotionSelect LiveData, marks the view dirty; returning true asks for
        // a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a change arriving during binding sets new bits
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsVM viewModel = mViewModel;
        boolean promotionSelect = false;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> select = viewModel != null ? viewModel.getPromotionSelect() : null;
            // Re-points slot 0 at the current LiveData, or drops the observer when the view model
            // is null. A missing value unboxes to false, so homePromotion then gets false and
            // homeEvent true.
            updateLiveDataRegistration(0, select);
            promotionSelect = safeUnbox(select != null ? select.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once; the handlers read mViewModel at click time, so a later view model needs no
            // new listeners.
            homeGetPoint.setOnClickListener(mCallback1);
            homeRedeem.setOnClickListener(mCallback2);
            homeGame.setOnClickListener(mCallback3);
            homePromotion.setOnClickListener(mCallback4);
            homeEvent.setOnClickListener(mCallback5);
            homeInviteFriend.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingExtKt.changeTextColor(homePromotion, promotionSelect);
            BindingExtKt.changeTextColor(homeEvent, !promotionSelect);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NewsVM viewModel = mViewModel;
        if (viewModel == null) return;
        switch (sourceId) {
            case 1: viewModel.onGetPointClick(); break;
            case 2: viewModel.onRedeemClick(); break;
            case 3: viewModel.onGameClick(); break;
            case 4: viewModel.onPromotionClick(); break;
            case 5: viewModel.onEventClick(); break;
            case 6: viewModel.onInviteFriendClick(); break;
        }
    }
}
