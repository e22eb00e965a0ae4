/** Stand-in for the host app's scene list module observer of loaded scene data. */
package com.tuya.smart.list.ui.listener;

public interface OnSceneDataLoadedObserver {
    void e();
}
