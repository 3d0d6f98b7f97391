// Stand-in for the SDK's StatService API: the app's statistics events by id.
package com.tuya.smart.statapi;

import java.util.Map;

import unnamed.BaseService;

public abstract class StatService extends BaseService {

    public abstract void event(String eventId);

    public abstract void event(String eventId, Map<String, String> params);
}
