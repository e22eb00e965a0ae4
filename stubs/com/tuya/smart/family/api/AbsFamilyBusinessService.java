/** Stand-in for the host app's family business service API (announcing a completed home). */
package com.tuya.smart.family.api;

import java.util.List;

public abstract class AbsFamilyBusinessService {
    public abstract void sendFamilyCompleteEvent(long homeId, String name, double lon, double lat, String address, List<String> rooms);
}
