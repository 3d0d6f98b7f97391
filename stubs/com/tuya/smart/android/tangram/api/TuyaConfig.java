// Stand-in for the maker's remote config (com.tuya.smart.android.tangram.api.TuyaConfig): one node per path
// ("oem:config", "stencil:sdkconfig", ...) from the "config" section of the stand-in data (load(root));
// a key the node lacks answers the caller's default.
package com.tuya.smart.android.tangram.api;

import com.alibaba.fastjson.JSONObject;

public class TuyaConfig {

    private static volatile JSONObject config = new JSONObject();

    private final String path;

    private TuyaConfig(String path) {
        this.path = path;
    }

    public static void load(JSONObject root) {
        JSONObject section = root == null ? null : root.getJSONObject("config");
        config = section == null ? new JSONObject() : section;
    }

    public static TuyaConfig path(String path) {
        return new TuyaConfig(path);
    }

    private JSONObject node() {
        JSONObject node = config.getJSONObject(path);
        return node == null ? new JSONObject() : node;
    }

    public String valueString(String key, String defaultValue) {
        JSONObject node = node();
        return node.containsKey(key) ? node.getString(key) : defaultValue;
    }

    public boolean valueBoolean(String key, boolean defaultValue) {
        JSONObject node = node();
        return node.containsKey(key) ? node.getBooleanValue(key) : defaultValue;
    }

    public int valueInt(String key, int defaultValue) {
        JSONObject node = node();
        return node.containsKey(key) ? node.getIntValue(key) : defaultValue;
    }
}
