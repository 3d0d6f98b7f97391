/*
 * Looks up a plugin in the shared service registry, keyed by the fully qualified name of its
 * class. Callers cast the returned Object.
 */
package com.tuya.sdk.core;

import unnamed.ServiceLocator;

/**
 * The SDK's plugins, looked up in the service registry by their interface.
 */
public class PluginManager {

    public static Object service(Class<?> clazz) {
        return ServiceLocator.getInstance().getService(clazz.getName());
    }
}
