/** Stand-in for the host app's scene list UI service: keeps the observers and tells them when scenes are loaded. */
package com.tuya.smart.list.ui.api;

import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SceneListUiServiceStandIn extends AbsSceneListUiService {
    private final List<OnSceneDataLoadedObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void a(OnSceneDataLoadedObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void b(OnSceneDataLoadedObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void notifyLoaded() {
        for (OnSceneDataLoadedObserver observer : observers) {
            observer.e();
        }
    }
}
