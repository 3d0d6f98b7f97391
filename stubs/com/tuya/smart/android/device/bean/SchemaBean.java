// Stand-in for the cloud SDK's DP schema entry (the maker's device SDK): id, code, name, type
// ("bool", "value", "enum", ...) and the type's properties (min, max, step, scale, unit, range).
package com.tuya.smart.android.device.bean;

import com.alibaba.fastjson.JSONObject;

public class SchemaBean {
    public String id;
    public String code;
    public String name;
    public String mode = "rw";
    public String type;
    public JSONObject property = new JSONObject();

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    public JSONObject getProperty() {
        return property;
    }
}
