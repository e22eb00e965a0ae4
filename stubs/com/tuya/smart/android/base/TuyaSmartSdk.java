/** Stand-in for the base SDK's entry point: only its event bus, which is greenrobot's default bus. */
package com.tuya.smart.android.base;

import de.greenrobot.event.EventBus;

public final class TuyaSmartSdk {
    private TuyaSmartSdk() {
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
