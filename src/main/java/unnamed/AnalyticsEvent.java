package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** One analytics event with its parameters; log (or send) records it. */
public class AnalyticsEvent {

    public final String name;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public AnalyticsEvent param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void log() {
        AppLogger.info("Analytics event %s %s", name, params);
    }

    public void send() {
        log();
    }
}
