/*
 * Base of the bool, enum and value DP beans, each of which adds a name and a current value of its
 * own kind.
 */
package com.tuya.smart.commonbiz.bean;

/**
 * One DP of a home item, parsed from its schema: id, type, and the dps that act on it.
 */
public interface IDpParseBean {
    String getDpId();

    String getType();

    /**
     * The dps JSON to send (for a switch: the opposite of its current state).
     */
    String getDps();
}
