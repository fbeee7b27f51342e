package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics: an outside service, so its stand-in records the events and user properties
 * that the app hands it to the app's log.
 */
public class Analytics {

    public final Map<String, String> properties = new HashMap<>();

    public AnalyticsEvent event(String name) {
        return new AnalyticsEvent(name);
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
        AppLogger.info("Analytics property %s=%s", key, value);
    }
}
