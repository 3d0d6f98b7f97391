package com.tuya.smart.homepage.view.classic.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A header block above the classic home page's rooms.
 */
public interface IHomeHeadView {
    View createView(LayoutInflater inflater, ViewGroup container, boolean attachToParent);

    void loadData(long homeId);

    void destroy();
}
