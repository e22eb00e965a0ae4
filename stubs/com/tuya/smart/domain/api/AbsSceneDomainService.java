/** Stand-in for the host app's scene domain service API (loading the current home's scenes). */
package com.tuya.smart.domain.api;

import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;

import java.util.concurrent.Executor;

public abstract class AbsSceneDomainService {
    public interface SceneListLoader {
        void a(Executor executor, ITuyaSceneListDataCallback callback);
    }

    public abstract SceneListLoader a();
}
