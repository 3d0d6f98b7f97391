/*
 * Forwards StatService events to the StatManager singleton.
 */
package com.tuya.smart.statapi;


import java.util.Map;

import unnamed.StatManager;

/**
 * The app's StatService: each event goes to the stat SDK through StatManager.
 */
public class StatServiceImpl extends StatService {

    @Override
    public void event(String eventId) {
        StatManager.getInstance().reportEvent(eventId);
    }

    @Override
    public void event(String eventId, Map<String, String> params) {
        // toObjectMap converts the string map first, because the data call takes object values.
        StatManager.getInstance().reportEventWithData(eventId, StatManager.getInstance().toObjectMap(params));
    }
}
