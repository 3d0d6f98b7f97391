/*
 * Immutable bus message that carries one group id as a long, fixed at construction.
 */
package com.tuyasmart.stencil.event.type;

/**
 * Asks the home page to open a group's panel.
 */
public class GroupDeviceJumpEventModel {
    private final long groupId;

    public GroupDeviceJumpEventModel(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
