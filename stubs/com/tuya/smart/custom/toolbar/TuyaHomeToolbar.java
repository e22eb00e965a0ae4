/** Stand-in for the host app's home toolbar widget; only its menu click callback type is used. */
package com.tuya.smart.custom.toolbar;

public class TuyaHomeToolbar {
    public interface OnMenuClickCallback {
    }
}
