// Stand-in for the maker's remote config (Tangram): an in-memory tree of config nodes by path; an
// absent key gives the caller's default.
package com.tuya.smart.android.tangram.api;

import java.util.HashMap;
import java.util.Map;

public class TuyaConfig {
    private static final Map<String, Node> NODES = new HashMap<>();

    public static synchronized Node path(String path) {
        if (!NODES.containsKey(path)) {
            NODES.put(path, new Node());
        }
        return NODES.get(path);
    }

    public static class Node {
        private final Map<String, Object> values = new HashMap<>();

        public synchronized void put(String key, Object value) {
            values.put(key, value);
        }

        public synchronized String valueString(String key, String defaultValue) {
            Object v = values.get(key);
            return v != null ? String.valueOf(v) : defaultValue;
        }

        public synchronized boolean valueBoolean(String key, boolean defaultValue) {
            Object v = values.get(key);
            return v instanceof Boolean ? (Boolean) v : defaultValue;
        }

        public synchronized int valueInt(String key, int defaultValue) {
            Object v = values.get(key);
            return v instanceof Number ? ((Number) v).intValue() : defaultValue;
        }
    }
}
