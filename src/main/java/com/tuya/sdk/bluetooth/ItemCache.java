/*
 * Process-wide string-keyed cache of CacheValue entries, created lazily with double-checked
 * locking on a volatile instance, where reads, writes and clear synchronize on the instance.
 */
package com.tuya.sdk.bluetooth;

import java.util.HashMap;

import unnamed.CacheValue;

public class ItemCache {

    public volatile static ItemCache instance = null;

    public HashMap<String, CacheValue> items = new HashMap<>(10);

    public static ItemCache getInstance() {
        if (instance == null) {
            synchronized (ItemCache.class) {
                if (instance == null) {
                    instance = new ItemCache();
                }
            }
        }
        return instance;
    }

    public synchronized CacheValue getItem(String key) {
        return items.get(key);
    }

    public synchronized void putItem(String key, CacheValue value) {
        items.put(key, value);
    }

    /**
     * Also drops the singleton, so the next getInstance call creates a new empty cache.
     */
    public synchronized void clear() {
        items.clear();
        instance = null;
    }
}
