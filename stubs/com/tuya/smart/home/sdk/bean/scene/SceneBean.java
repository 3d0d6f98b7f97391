// Stand-in for the maker's scene SDK bean: a scene of a home; without conditions it is a manual
// (tap-to-run) scene, with conditions an automation.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.ArrayList;
import java.util.List;

public class SceneBean {
    public String id;
    public String name;
    public String background;
    public boolean enabled = true;
    public List<SceneCondition> conditions = new ArrayList<>();
    public List<SceneTask> actions = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackground() {
        return background;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }

    public List<SceneTask> getActions() {
        return actions;
    }
}
