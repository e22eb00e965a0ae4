/** Stand-in for the SDK's callback of calls that answer with a value. */
package com.tuya.smart.sdk.api;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
