/*
 * Forwards an event id to StatUtils unchanged.
 */
package unnamed;

/**
 * Another name of StatUtils.sendEvent.
 */
public class EventTracker {

    public static void track(String eventId) {
        StatUtils.sendEvent(eventId);
    }
}
