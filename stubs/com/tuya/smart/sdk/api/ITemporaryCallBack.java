// Stand-in for the SDK's ITemporaryCallBack: turns the cached temporary events of one repeat key into the data of
// the one event that is reported for them.
package com.tuya.smart.sdk.api;

import java.util.List;
import java.util.Map;

public interface ITemporaryCallBack {
    Map<String, Object> onHandler(List<Map<String, Object>> events);
}
