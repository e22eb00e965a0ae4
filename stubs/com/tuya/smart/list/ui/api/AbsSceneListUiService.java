/** Stand-in for the host app's scene list UI service API (observers of loaded scenes). */
package com.tuya.smart.list.ui.api;

import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;

public abstract class AbsSceneListUiService {
    public abstract void a(OnSceneDataLoadedObserver observer);

    public abstract void b(OnSceneDataLoadedObserver observer);

    public abstract void notifyLoaded();
}
