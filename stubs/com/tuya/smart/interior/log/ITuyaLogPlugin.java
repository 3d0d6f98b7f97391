// Stand-in for the SDK's ITuyaLogPlugin: the log plugin that takes the SDK's log events.
package com.tuya.smart.interior.log;

import java.util.Map;

public interface ITuyaLogPlugin {
    void event(String key, Map<String, Object> params);
}
