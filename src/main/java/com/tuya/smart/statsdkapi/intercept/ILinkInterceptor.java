/*
 * Defines a single hook: an implementation takes the event data map and returns the map that gets
 * stored.
 */
package com.tuya.smart.statsdkapi.intercept;

import java.util.Map;

/**
 * Sees a linked event's data before it is stored and returns the data to store.
 */
public interface ILinkInterceptor {
    Map<String, Object> onInterceptor(Map<String, Object> map);
}
