/*
 * Receives SDK log events as a plugin service and passes the key and params unchanged to the
 * StatManager singleton as an event with data.
 */
package com.tuya.smart.statsdk;

import com.tuya.smart.interior.log.ITuyaLogPlugin;

import java.util.Map;

import unnamed.BaseService;
import unnamed.StatManager;

/**
 * The SDK's log plugin: its events (MQTT connection and publish logs) go to the stat SDK.
 */
public class TuyaLogPlugin extends BaseService implements ITuyaLogPlugin {

    @Override
    public void event(String key, Map<String, Object> params) {
        StatManager.getInstance().reportEventWithData(key, params);
    }
}
