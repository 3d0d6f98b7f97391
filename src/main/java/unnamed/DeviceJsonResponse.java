/*
 * Same shape as the request wrapper: a name, a JSONObject payload and an Integer version set by
 * the constructor. The payload comes back by reference from getPayload.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public class DeviceJsonResponse {

    private final String name;
    private JSONObject payload;
    private final Integer version;

    public DeviceJsonResponse(String name,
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
