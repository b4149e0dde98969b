/*
 * Holds direct references to the ten id-carrying views of the news home layout, each looked up
 * once in the constructor, and the NewsVM variable that the subclass binds. getViewModel returns
 * the last value passed to setViewModel.
 */
package com.ralrizo.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralrizo.home.vm.NewsVM;

/**
 * Binding of activity_news_home (written as the data-binding compiler would): its views with ids
 * and the viewModel variable.
 */
public abstract class ActivityNewsHomeBinding extends ViewDataBinding {
    @NonNull public final LinearLayout newHomeActivity;
    @NonNull public final TextView homeGetPoint;
    @NonNull public final TextView homeRedeem;
    @NonNull public final TextView homeGame;
    @NonNull public final TextView homePromotion;
    @NonNull public final TextView homeEvent;
    @NonNull public final TextView homeInviteFriend;
    @NonNull public final SwipeRefreshLayout homePullRefersh;
    @NonNull public final FrameLayout homeContainer;
    @NonNull public final BottomNavigationView homeBottomNavigationMenu;

    @Bindable
    protected NewsVM mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass tracks;
     * ActivityNewsHomeBindingImpl passes 1, for promotionSelect. The view fields are NonNull, so
     * the layout must contain every id looked up here.
     */
    protected ActivityNewsHomeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        newHomeActivity = root.findViewById(com.ralrizo.home.R.id.new_home_activity);
        homeGetPoint = root.findViewById(com.ralrizo.home.R.id.homeGetPoint);
        homeRedeem = root.findViewById(com.ralrizo.home.R.id.homeRedeem);
        homeGame = root.findViewById(com.ralrizo.home.R.id.homeGame);
        homePromotion = root.findViewById(com.ralrizo.home.R.id.homePromotion);
        homeEvent = root.findViewById(com.ralrizo.home.R.id.homeEvent);
        homeInviteFriend = root.findViewById(com.ralrizo.home.R.id.homeInviteFriend);
        homePullRefersh = root.findViewById(com.ralrizo.home.R.id.home_PullRefersh);
        homeContainer = root.findViewById(com.ralrizo.home.R.id.homeContainer);
        homeBottomNavigationMenu = root.findViewById(com.ralrizo.home.R.id.home_BottomNavigationMenu);
    }

    public abstract void setViewModel(@Nullable NewsVM viewModel);

    @Nullable
    public NewsVM getViewModel() {
        return mViewModel;
    }
}
