/** Stand-in for the home SDK's scene manager: a home's scenes and automations, and the scene icons. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.api.ITuyaResultCallback;

import java.util.List;

public interface ITuyaHomeSceneManager {
    void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);

    void createScene(long homeId, String name, boolean stickyOnTop, String icon, int type, ITuyaResultCallback<SceneBean> callback);

    List<String> getSceneIcons();
}
