/** Stand-in for the SDK's mvp BaseModel: results go to the presenter's handler as a Message holding a Result. */
package com.tuya.smart.android.mvp.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

public abstract class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    protected void resultSuccess(int what, Object obj) {
        Result result = new Result();
        result.setObj(obj);
        send(what, result);
    }

    protected void resultError(int what, String errorCode, String errorMsg) {
        Result result = new Result();
        result.setErrorCode(errorCode);
        result.setError(errorMsg);
        send(what, result);
    }

    private void send(int what, Result result) {
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(what, result));
        }
    }

    public abstract void onDestroy();
}
