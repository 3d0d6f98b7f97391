/*
 * Adds a display name and the current true or false value to IDpParseBean.
 */
package com.tuya.smart.commonbiz.bean;

/**
 * A bool DP and its current state.
 */
public interface IBoolDpParseBean extends IDpParseBean {
    String getName();

    boolean getCurValue();
}
