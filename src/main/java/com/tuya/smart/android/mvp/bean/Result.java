/*
 * Holds either an error pair or a success object. The success constructor chains to the error one
 * with nulls, so a success has a null code and message.
 */
package com.tuya.smart.android.mvp.bean;

/**
 * A failed call: error code and message; or a successful one's object.
 */
public class Result {
    private final String errorCode;
    private final String error;
    /**
     * Not final, because the success constructor sets it after this(...); an error result keeps it
     * null.
     */
    private Object obj;

    public Result(Object obj) {
        this(null, null);
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }

    public Object getObj() {
        return obj;
    }
}
