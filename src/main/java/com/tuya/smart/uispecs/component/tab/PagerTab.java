/*
 * Shows a horizontal row of text tabs bound to a ViewPager. setViewPager builds one TextView per
 * adapter page and subscribes to page changes. Each page change calls updateIndicator. That method
 * first rebuilds the tabs if the adapter's count or titles no longer match, then bolds the tab at
 * the current item. A tab click sets the pager's current item, which comes back as a page change
 * and moves the bold. buildTabs relies on viewPager being set, so it runs only after setViewPager.
 */
package com.tuya.smart.uispecs.component.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip bound to a ViewPager: one tab per page title; a tab click selects its page and the
 * selected page's tab is shown bold.
 */
public class PagerTab extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager viewPager;

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        // A HorizontalScrollView may hold one direct child, so every tab goes into this single
        // LinearLayout.
        addView(tabs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        buildTabs();
        // Each call adds a new listener to the given pager. The first bold is set by the direct
        // updateIndicator call below, since no page change has fired yet.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        updateIndicator();
    }

    /**
     * One tab per page title; rebuilt when the pager's pages change.
     */
    private void buildTabs() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp converted to pixels. Example: at density 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A missing adapter gives an empty strip instead of a failure.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A final copy of the index for the click listener, since the loop variable changes.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setPadding(padding, 0, padding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
    }

    /**
     * Returns true when the count differs, or else at the first position whose title text differs.
     * Titles are compared as strings, so a null title is compared as the text "null".
     */
    private boolean tabsOutdated() {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        boolean outdated = count != tabs.getChildCount();
        for (int i = 0; !outdated && i < count; i++) {
            outdated = !String.valueOf(adapter.getPageTitle(i)).equals(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return outdated;
    }

    public void updateIndicator() {
        // Tabs are rebuilt here as well as in setViewPager, so adapter changes show up on the next
        // page selection or explicit call.
        if (viewPager != null && tabsOutdated()) {
            buildTabs();
        }
        // With no pager, current is -1, which matches no index, so every tab is drawn normal.
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
