/*
 * Contract for reporting statistics events by id, with or without string key-value data.
 */
package com.tuya.smart.statapi;

import java.util.Map;

import unnamed.BaseService;

/**
 * Statistics events by id.
 */
public abstract class StatService extends BaseService {

    public abstract void event(String eventId);

    public abstract void event(String eventId, Map<String, String> values);
}
