/*
 * Adds the allowed values as strings and the current string value.
 */
package com.tuya.smart.commonbiz.bean;

/**
 * An enum DP: its range of values and its current value.
 */
public interface IEnumDpParseBean extends IDpParseBean {
    String getName();

    String[] getRange();

    String getCurValue();
}
