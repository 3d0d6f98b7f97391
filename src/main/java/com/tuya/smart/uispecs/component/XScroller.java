/*
 * A Scroller whose motion slows toward the end and whose startScroll never runs shorter than a
 * floor duration.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Pager scroller that eases out and takes at least a fixed time per page.
 */
public class XScroller extends Scroller {
    /**
     * Lower bound in milliseconds, the unit Scroller uses for duration. Example: a requested 250
     * runs for 400, while 600 stays 600.
     */
    private static final int MIN_DURATION = 400;

    public XScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, Math.max(duration, MIN_DURATION));
    }
}
