/** Stand-in for the host app's scene module event interface that closes scene pages. */
package com.tuya.smart.scene.base.event;

import unnamed.PageCloseEvent;

public interface ScenePageCloseEvent {
    void onEvent(PageCloseEvent event);
}
