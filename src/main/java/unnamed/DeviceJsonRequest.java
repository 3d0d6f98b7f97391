/*
 * Wraps a name, a fastjson JSONObject payload and an Integer version. getPayload returns that same
 * object, so edits through it change this request.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public class DeviceJsonRequest {

    private final String name;
    private JSONObject payload;
    private final Integer version;

    public DeviceJsonRequest(String name,
                             JSONObject payload,
                             Integer version){
        this.name = name;
        this.payload = payload;
        this.version = version;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
