package com.tuya.smart.homepage.view.bean;

/**
 * One item of the home list.
 */
public interface IHomeUIItem {
}
