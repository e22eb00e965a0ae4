/** Stand-in for the host app's statistics service: records and logs the events instead of uploading them. */
package com.tuya.smart.statapi;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatServiceStandIn extends StatService {
    private final List<String> events = new ArrayList<>();

    @Override
    public synchronized void event(String eventId) {
        events.add(eventId);
        Log.i("StatService", "event " + eventId);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
