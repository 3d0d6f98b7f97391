/*
 * Takes a String-to-Object map and returns a map, so a caller can rewrite the fields before they
 * are used.
 */
package com.tuya.smart.event.stat.api;

import java.util.Map;

public interface ILinkInterceptorCallback {
    Map<String, Object> intercept(Map<String, Object> map);
}
