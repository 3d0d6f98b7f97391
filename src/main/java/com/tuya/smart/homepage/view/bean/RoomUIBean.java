/*
 * Holder of a room id and name, both set once in the constructor; equals is not overridden, so two
 * beans for one room are not equal.
 */
package com.tuya.smart.homepage.view.bean;

/**
 * A room of the current home.
 */
public class RoomUIBean {
    private long roomId;
    private String name;

    public RoomUIBean(long roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }
}
