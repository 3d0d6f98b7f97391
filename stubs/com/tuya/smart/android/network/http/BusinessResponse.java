// Stand-in for the maker's cloud SDK response (com.tuya.smart.android.network.http.BusinessResponse):
// success flag, error code and message, API name and the raw result the in-memory cloud (CloudApi) answered.
package com.tuya.smart.android.network.http;

public class BusinessResponse {

    private final boolean success;
    private final String apiName;
    private final Object result;
    private final String errorCode;
    private final String errorMsg;

    public BusinessResponse(String errorCode, String errorMsg) {
        this(false, null, null, errorCode, errorMsg);
    }

    private BusinessResponse(boolean success, String apiName, Object result, String errorCode, String errorMsg) {
        this.success = success;
        this.apiName = apiName;
        this.result = result;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static BusinessResponse success(String apiName, Object result) {
        return new BusinessResponse(true, apiName, result, null, null);
    }

    public static BusinessResponse failure(String apiName, String errorCode, String errorMsg) {
        return new BusinessResponse(false, apiName, null, errorCode, errorMsg);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getApiName() {
        return apiName;
    }

    public Object getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
