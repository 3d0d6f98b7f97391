/*
 * Extends ViewPager only to hold an IScrollManager passed in through setIScrollManager. Scrolling,
 * paging and touch handling are all inherited unchanged from ViewPager.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that keeps the manager which installed its scroller.
 */
public class ScrollViewPager extends ViewPager {
    /**
     * Only setIScrollManager writes this field, and nothing in this class reads it back.
     */
    private IScrollManager scrollManager;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIScrollManager(IScrollManager manager) {
        scrollManager = manager;
    }
}
