package com.tuya.smart.uispecs.component;

/**
 * Marker of an object that manages a ScrollViewPager's scrolling.
 */
public interface IScrollManager {
}
