/** Stand-in for the host app's scene data store: the scenes last loaded and the SDK's scene icons. */
package com.tuya.smart.scene.base.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

public class SceneDataModelManager {
    private static final SceneDataModelManager INSTANCE = new SceneDataModelManager();
    private List<SmartSceneBean> scenes = new ArrayList<>();

    private SceneDataModelManager() {
    }

    public static SceneDataModelManager getInstance() {
        return INSTANCE;
    }

    public List<String> getSceneIcons() {
        return TuyaHomeSdk.getSceneManagerInstance().getSceneIcons();
    }

    public synchronized void setScenes(List<SmartSceneBean> scenes) {
        this.scenes = scenes == null ? new ArrayList<SmartSceneBean>() : new ArrayList<>(scenes);
    }

    public synchronized List<SmartSceneBean> getManualSceneBeans() {
        List<SmartSceneBean> manual = new ArrayList<>();
        for (SmartSceneBean scene : scenes) {
            if (scene.getType() == 0) {
                manual.add(scene);
            }
        }
        return manual;
    }
}
