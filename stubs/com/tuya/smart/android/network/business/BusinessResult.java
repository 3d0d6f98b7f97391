// Stand-in for the SDK's BusinessResult: the answer of a synchronous cloud call.
package com.tuya.smart.android.network.business;

public class BusinessResult<T> {
    private final T bizResponse;
    private final String errorCode;

    public BusinessResult(T bizResponse, String errorCode) {
        this.bizResponse = bizResponse;
        this.errorCode = errorCode;
    }

    public T getBizResponse() {
        return bizResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
