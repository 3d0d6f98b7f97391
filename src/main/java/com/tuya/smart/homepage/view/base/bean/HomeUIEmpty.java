package com.tuya.smart.homepage.view.base.bean;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

/**
 * Placeholder item of the home list.
 */
public class HomeUIEmpty implements IHomeUIItem {
}
