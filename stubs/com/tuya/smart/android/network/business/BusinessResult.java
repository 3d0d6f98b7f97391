// Stand-in for the maker's cloud SDK synchronous result (com.tuya.smart.android.network.business.BusinessResult):
// the converted result and the response it came from.
package com.tuya.smart.android.network.business;

import com.tuya.smart.android.network.http.BusinessResponse;

public class BusinessResult<T> {

    private final T bizResult;
    private final BusinessResponse bizResponse;

    public BusinessResult(T bizResult, BusinessResponse bizResponse) {
        this.bizResult = bizResult;
        this.bizResponse = bizResponse;
    }

    public T getBizResult() {
        return bizResult;
    }

    public BusinessResponse getBizResponse() {
        return bizResponse;
    }
}
