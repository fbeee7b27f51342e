/*
 * event starts a named AnalyticsEvent for the caller to fill and log, and setProperty only writes
 * the key and value to the app log.
 */
package unnamed;

/** Analytics is an outside service: this stand-in records events and user properties in the app's log. */
public class Analytics {

    public AnalyticsEvent event(String name) {
        return new AnalyticsEvent(name);
    }

    public void setProperty(String key, String value) {
        AppLogger.info("Analytics property %s=%s", key, value);
    }
}
