/** Stand-in for the device SDK's entry point: only its event bus, which is greenrobot's default bus. */
package com.tuya.smart.sdk;

import de.greenrobot.event.EventBus;

public final class TuyaSdk {
    private TuyaSdk() {
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
