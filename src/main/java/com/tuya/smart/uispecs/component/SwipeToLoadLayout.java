/*
 * Narrows SwipeRefreshLayout in three ways. Refresh callbacks go to the package's own
 * OnRefreshListener. A chosen target view decides whether a pull counts as a refresh. Closing the
 * spinner can wait for a delay. setRefreshing goes through a shared Runnable, so at most one
 * delayed close is pending at a time.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around one target view: a pull at the target's top shows the spinner and calls
 * the listener; setRefreshing(false) closes it after the complete delay.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    private View targetView;
    private int completeDelay;
    /**
     * One shared instance, so removeCallbacks can find and cancel it. It calls super to skip the
     * delay logic, which would otherwise post it again.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            SwipeToLoadLayout.super.setRefreshing(false);
        }
    };

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshCompleteDelayDuration(int ms) {
        completeDelay = ms;
    }

    public void setOnRefreshListener(final com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener listener) {
        // Wraps the caller's listener so the superclass gets the framework interface. The listener
        // must not be null, because onRefresh calls it without a check.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Cancels any pending close first, so a refresh that starts again before the delay ends is
        // not closed early by the old Runnable.
        removeCallbacks(closeRunnable);
        // Goes straight to super when showing the spinner, when it is already hidden, or when the
        // delay is zero or negative. Example: with a delay of 500, setRefreshing(false) during a
        // refresh hides the spinner 500 ms later.
        if (refreshing || !isRefreshing() || completeDelay <= 0) {
            super.setRefreshing(refreshing);
        } else {
            postDelayed(closeRunnable, completeDelay);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // If the target can still scroll up (direction -1), a downward pull scrolls it instead of
        // starting a refresh. Without a target the superclass checks its own child.
        if (targetView != null) {
            return targetView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
