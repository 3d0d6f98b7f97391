// Stand-in for the maker's camera SDK pan/tilt direction (com.tuya.smart.camera.devicecontrol.mode.PTZDirection):
// each direction carries the value the camera's "ptz_control" data point takes.
package com.tuya.smart.camera.devicecontrol.mode;

public enum PTZDirection {
    UP("0"), RIGHT("2"), DOWN("4"), LEFT("6");

    private final String dpValue;

    PTZDirection(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
