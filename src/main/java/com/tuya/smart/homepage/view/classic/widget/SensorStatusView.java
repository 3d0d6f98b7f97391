/*
 * Rebuilds its children on every setSensorData call: all old text views are removed first, then
 * one TextView per reading is added in list order.
 */
package com.tuya.smart.homepage.view.classic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.homepage.view.bean.MonitorUIBean;
import com.tuya.smart.homepage.view.bean.SensorUIBean;

import java.util.List;

/**
 * Sensor readings of a device card ("name value"), hidden when there are none or the device is
 * offline.
 */
public class SensorStatusView extends LinearLayout {

    public SensorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSensorData(MonitorUIBean monitor, List<SensorUIBean> sensors, int switchStatus, boolean online) {
        // Cleared before the visibility check, so a hidden view keeps no old readings.
        removeAllViews();
        if (!online || sensors == null || sensors.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (SensorUIBean sensor : sensors) {
            TextView text = new TextView(getContext());
            text.setText(sensor.getName() + " " + sensor.getValue());
            // The color is opaque, the size is 11sp (setTextSize defaults to sp), and the right
            // padding of 12 is in pixels.
            text.setTextColor(0xFFCFD8DC);
            text.setTextSize(11);
            text.setPadding(0, 0, 12, 0);
            addView(text);
        }
        setVisibility(VISIBLE);
    }
}
