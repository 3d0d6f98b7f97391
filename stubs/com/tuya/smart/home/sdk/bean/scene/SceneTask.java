// Stand-in for the maker's scene SDK bean: one action of a scene (what it acts on, how, with which
// values).
package com.tuya.smart.home.sdk.bean.scene;

import java.util.LinkedHashMap;
import java.util.Map;

public class SceneTask {
    public String entityId;
    /** "dpIssue" (device DPs), "deviceGroupDpIssue" (group DPs), "ruleEnable" / "ruleDisable" (an automation). */
    public String actionExecutor;
    public Map<String, Object> executorProperty = new LinkedHashMap<>();

    public String getEntityId() {
        return entityId;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }
}
