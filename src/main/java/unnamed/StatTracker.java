/*
 * Sends an event id to the statistics service found through AppServiceLocator, and does nothing
 * when there is none.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

public final class StatTracker {
    public static void trackEvent(String eventId) {
        StatService statService = (StatService) AppServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId);
        }
    }
}
