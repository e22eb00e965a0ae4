/** Stand-in for the host app's family business service: records and logs the last completed home. */
package com.tuya.smart.family.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FamilyBusinessServiceStandIn extends AbsFamilyBusinessService {
    private long homeId;
    private String name;
    private double lon;
    private double lat;
    private String address;
    private List<String> rooms;
    private int callCount;

    @Override
    public synchronized void sendFamilyCompleteEvent(long homeId, String name, double lon, double lat, String address, List<String> rooms) {
        this.homeId = homeId;
        this.name = name;
        this.lon = lon;
        this.lat = lat;
        this.address = address;
        this.rooms = rooms == null ? null : new ArrayList<>(rooms);
        callCount++;
        Log.i("FamilyBusinessService", "family complete " + homeId + " " + name + " " + rooms);
    }

    public synchronized long getHomeId() {
        return homeId;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized double getLon() {
        return lon;
    }

    public synchronized double getLat() {
        return lat;
    }

    public synchronized String getAddress() {
        return address;
    }

    public synchronized List<String> getRooms() {
        return rooms;
    }

    public synchronized int getCallCount() {
        return callCount;
    }
}
