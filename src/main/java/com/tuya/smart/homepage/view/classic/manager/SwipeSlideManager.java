/*
 * Two inputs drive update: the app bar's offset listener and the scroll listener that
 * getSwipeHelper hands out for the lists. Each event builds the flag from the stored expanded
 * state and a fresh checkListStatus call. It pushes the flag to the callback even when the value
 * has not changed.
 */
package com.tuya.smart.homepage.view.classic.manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns pull-to-refresh on only while the app bar is fully expanded and the shown list is at its
 * top. The lists report their scrolling through the swipe helper.
 */
public class SwipeSlideManager {

    public interface OnSwipeRefreshEnable {
        void onRefreshEnableChanged(boolean enable);
    }

    public interface OnListStatusListener {
        boolean checkListStatus();
    }

    private final OnSwipeRefreshEnable refreshEnable;
    private final OnListStatusListener listStatusListener;
    /**
     * Starts true, so list scrolls before the first offset event treat the bar as expanded.
     */
    private boolean appBarExpanded = true;
    private final RecyclerView.OnScrollListener swipeHelper = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            update();
        }
    };

    public SwipeSlideManager(View root, AppBarLayout appBarLayout, OnSwipeRefreshEnable refreshEnable, OnListStatusListener listStatusListener) {
        this.refreshEnable = refreshEnable;
        this.listStatusListener = listStatusListener;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded; any collapse gives a negative offset and so
                // turns refresh off.
                appBarExpanded = verticalOffset == 0;
                update();
            }
        });
    }

    /**
     * Each RecyclerView must have this added as a scroll listener, or its scrolling will not
     * update the flag.
     */
    public RecyclerView.OnScrollListener getSwipeHelper() {
        return swipeHelper;
    }

    private void update() {
        refreshEnable.onRefreshEnableChanged(appBarExpanded && listStatusListener.checkListStatus());
    }
}
