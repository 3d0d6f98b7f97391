/*
 * Callback run when a pull-to-refresh gesture starts a refresh.
 */
package com.tuya.smart.uispecs.component.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
