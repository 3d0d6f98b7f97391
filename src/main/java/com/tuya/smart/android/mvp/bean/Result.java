package com.tuya.smart.android.mvp.bean;

/**
 * Payload of a model message: the result object, or an error code and message.
 */
public class Result {
    private Object obj;
    private String errorCode;
    private String error;

    public Result(Object obj) {
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public Object getObj() {
        return obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
