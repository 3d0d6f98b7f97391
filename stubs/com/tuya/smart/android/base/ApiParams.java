// Stand-in for the maker's cloud SDK request description (com.tuya.smart.android.base.ApiParams):
// the API name and version, the session flag and the POST data handed to the in-memory cloud (CloudApi).
package com.tuya.smart.android.base;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {

    private final String apiName;
    private final String apiVersion;
    private boolean sessionRequire;
    private final Map<String, Object> postData = new HashMap<>();

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public Object getPostData(String key) {
        return postData.get(key);
    }
}
