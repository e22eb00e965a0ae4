/*
 * Sends one fixed event name to StatTracker each time track is called.
 */
package unnamed;

/**
 * Reports that a home was created.
 */
public class FamilyTracker {
    public void track() {
        StatTracker.trackEvent("family_create_success");
    }
}
