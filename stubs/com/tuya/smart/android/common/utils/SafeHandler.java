/** Stand-in for the SDK's SafeHandler: a Handler that drops every message once destroyed. */
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    private volatile boolean destroyed;

    public SafeHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public void destroy() {
        destroyed = true;
        removeCallbacksAndMessages(null);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return !destroyed && super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!destroyed) {
            super.dispatchMessage(msg);
        }
    }
}
