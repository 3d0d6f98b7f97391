// Stand-in for the maker's cloud request layer (com.tuya.smart.android.network.Business): a request is answered
// by the in-memory cloud (CloudApi), its result converted to the asked type with fastjson, and the listener
// called on the main looper after the call returns. onDestroy drops the answers still on their way.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

public class Business {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    protected <T> void asyncRequest(ApiParams params, Class<T> clazz, ResultListener<T> listener) {
        BusinessResponse response = CloudApi.call(params);
        T result = response.isSuccess() ? convert(response.getResult(), clazz) : null;
        answer(response, result, listener);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private <T> void answer(final BusinessResponse response, final T result, final ResultListener<T> listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccess()) {
                    listener.onSuccess(response, result, response.getApiName());
                } else {
                    listener.onFailure(response, result, response.getApiName());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object result, Class<T> clazz) {
        if (result == null) {
            return null;
        }
        if (clazz == String.class) {
            return (T) (result instanceof String ? result : JSON.toJSONString(result));
        }
        return JSON.parseObject(JSON.toJSONString(result), clazz);
    }
}
