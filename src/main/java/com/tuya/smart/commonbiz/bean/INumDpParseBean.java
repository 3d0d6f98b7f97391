/*
 * Bounds, step, scale and current value are plain ints, so turning them into a shown number is
 * left to the caller.
 */
package com.tuya.smart.commonbiz.bean;

/**
 * A value DP: its range, step, scale, unit, how it is shown, and its current value.
 */
public interface INumDpParseBean extends IDpParseBean {
    String getName();

    String getShowType();

    int getMin();

    int getMax();

    int getStep();

    int getScale();

    String getUnit();

    int getCurValue();
}
