/*
 * Lets a caller ask whether a pull-to-refresh is running.
 */
package com.tuya.smart.homepage.view.classic.fragment;

public interface IPullView {
    boolean isRefreshing();
}
