/** Stand-in for the cloud SDK's response of one API call (the real SDK is not to be had). */
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    private final boolean success;
    private final String errorCode;
    private final String errorMsg;
    private final String result;

    private BusinessResponse(boolean success, String errorCode, String errorMsg, String result) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.result = result;
    }

    public static BusinessResponse success(String result) {
        return new BusinessResponse(true, null, null, result);
    }

    public static BusinessResponse failure(String errorCode, String errorMsg) {
        return new BusinessResponse(false, errorCode, errorMsg, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The raw JSON text of the result; null on failure. */
    public String getResult() {
        return result;
    }
}
