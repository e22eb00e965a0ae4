/** Stand-in for the cloud SDK's request base class: asks CloudStandIn and delivers on the main looper. */
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;
import java.util.List;

public class Business {

    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T t, String apiName);

        void onSuccess(BusinessResponse response, T t, String apiName);
    }

    private interface Parser<T> {
        T parse(String text);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    protected <T> void asyncRequest(ApiParams params, final Class<T> type, ResultListener<T> listener) {
        request(params, listener, text -> parse(text, type));
    }

    protected <T> void asyncArrayList(ApiParams params, final Class<T> type, ResultListener<ArrayList<T>> listener) {
        request(params, listener, text -> {
            List<T> list = JSON.parseArray(text, type);
            if (list == null) {
                throw new IllegalStateException("result is not an array: " + text);
            }
            return new ArrayList<>(list);
        });
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String text, Class<T> type) {
        if (type == String.class) {
            return (T) text;
        }
        if (type == Object.class) {
            return (T) JSON.parse(text);
        }
        return JSON.parseObject(text, type);
    }

    private <T> void request(final ApiParams params, final ResultListener<T> listener, final Parser<T> parser) {
        if (destroyed) {
            return;
        }
        // The SDK sends the request off the calling thread; here CloudStandIn is asked at once, on
        // the caller's thread. Only the delivery is posted to the main looper, so calling
        // onDestroy before that post runs drops the result.
        final BusinessResponse answer = CloudStandIn.getInstance().call(params);
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            BusinessResponse response = answer;
            T value = null;
            if (response.isSuccess()) {
                try {
                    value = parser.parse(response.getResult());
                } catch (RuntimeException e) {
                    response = BusinessResponse.failure("PARSE_ERROR", "Cannot read the result of " + params.getApiName() + ": " + e.getMessage());
                }
            }
            if (response.isSuccess()) {
                listener.onSuccess(response, value, params.getApiName());
            } else {
                listener.onFailure(response, null, params.getApiName());
            }
        });
    }
}
