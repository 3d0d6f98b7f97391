/*
 * Exposes an item's switch DP on its own, next to the list of its parsed DPs.
 */
package com.tuya.smart.commonbiz.bean;

import java.util.List;

/**
 * All parsed DPs of one home item.
 */
public interface IClientParseBean {
    IDpParseBean getSwitchDpParseBean();

    List<? extends IDpParseBean> getDpParseBeanList();
}
