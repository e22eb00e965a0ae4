/** Stand-in for the host app's statistics service API (the host app is not part of this module). */
package com.tuya.smart.statapi;

public abstract class StatService {
    public abstract void event(String eventId);
}
