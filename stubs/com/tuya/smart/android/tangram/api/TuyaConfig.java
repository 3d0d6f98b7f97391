// Stand-in for the maker's remote config (Tangram): an in-memory tree of config nodes by path; a node answers
// the values put into it, then those of its path in the "config" section of the cloud stand-in's data; an
// absent key gives the caller's default.
package com.tuya.smart.android.tangram.api;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.HashMap;
import java.util.Map;

public class TuyaConfig {
    private static final Map<String, Node> NODES = new HashMap<>();

    public static synchronized Node path(String path) {
        if (!NODES.containsKey(path)) {
            NODES.put(path, new Node(path));
        }
        return NODES.get(path);
    }

    public static class Node {
        private final String path;
        private final Map<String, Object> values = new HashMap<>();

        Node(String path) {
            this.path = path;
        }

        public synchronized void put(String key, Object value) {
            values.put(key, value);
        }

        private synchronized Object value(String key) {
            if (values.containsKey(key)) {
                return values.get(key);
            }
            JSONObject config = StandInCloud.get().getRaw().getJSONObject("config");
            JSONObject node = config == null ? null : config.getJSONObject(path);
            return node == null ? null : node.get(key);
        }

        public String valueString(String key, String defaultValue) {
            Object v = value(key);
            return v != null ? String.valueOf(v) : defaultValue;
        }

        public boolean valueBoolean(String key, boolean defaultValue) {
            Object v = value(key);
            return v instanceof Boolean ? (Boolean) v : defaultValue;
        }

        public int valueInt(String key, int defaultValue) {
            Object v = value(key);
            return v instanceof Number ? ((Number) v).intValue() : defaultValue;
        }
    }
}
