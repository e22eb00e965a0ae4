/** Stand-in for the SDK's callback of calls that answer with no value. */
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
