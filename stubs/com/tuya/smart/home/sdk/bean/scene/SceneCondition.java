// Stand-in for the maker's scene SDK bean: one condition of an automation (what it watches).
package com.tuya.smart.home.sdk.bean.scene;

public class SceneCondition {
    public String entityId;

    public String getEntityId() {
        return entityId;
    }
}
