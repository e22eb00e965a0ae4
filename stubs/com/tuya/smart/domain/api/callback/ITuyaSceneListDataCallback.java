/** Stand-in for the host app's scene domain module callback for a loaded scene list. */
package com.tuya.smart.domain.api.callback;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

public interface ITuyaSceneListDataCallback {
    void onSuccess(List<SmartSceneBean> scenes);

    void onError(String errorCode, String errorMsg);
}
