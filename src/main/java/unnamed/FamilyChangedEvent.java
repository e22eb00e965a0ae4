package unnamed;

/**
 * Posted when the user's list of homes changed, e.g. after joining a home.
 */
public class FamilyChangedEvent {
}
