/** Stand-in for the host app's scene domain service: loads the current home's scenes through the home SDK stand-in. */
package com.tuya.smart.domain.api;

import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.sdk.api.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SceneDomainServiceStandIn extends AbsSceneDomainService {
    private final AbsSceneListUiService listUiService;

    private final SceneListLoader loader = new SceneListLoader() {
        @Override
        public void a(Executor executor, final ITuyaSceneListDataCallback callback) {
            Runnable load = new Runnable() {
                @Override
                public void run() {
                    load(callback);
                }
            };
            if (executor == null) {
                load.run();
            } else {
                executor.execute(load);
            }
        }
    };

    public SceneDomainServiceStandIn(AbsSceneListUiService listUiService) {
        this.listUiService = listUiService;
    }

    @Override
    public SceneListLoader a() {
        return loader;
    }

    private void load(final ITuyaSceneListDataCallback callback) {
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(TuyaHomeSdk.getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> sceneBeans) {
                List<SmartSceneBean> scenes = new ArrayList<>();
                if (sceneBeans != null) {
                    for (SceneBean sceneBean : sceneBeans) {
                        SmartSceneBean scene = new SmartSceneBean();
                        scene.setId(sceneBean.getId());
                        scene.setName(sceneBean.getName());
                        scene.setIcon(sceneBean.getIcon());
                        scene.setTop(sceneBean.isStickyOnTop());
                        scene.setType(sceneBean.getType());
                        scenes.add(scene);
                    }
                }
                SceneDataModelManager.getInstance().setScenes(scenes);
                if (callback != null) {
                    callback.onSuccess(scenes);
                }
                if (listUiService != null) {
                    listUiService.notifyLoaded();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }
}
