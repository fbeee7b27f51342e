/*
 * Collects named parameters in insertion order, and param returns the event so calls can be
 * chained. log writes the event to the app log and, when App.analytics is set, sends it under
 * origin app with every value turned into a string. send does the same as log.
 */
package unnamed;

import android.os.Bundle;

import com.torvodor.app.core.App;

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
        if (App.analytics != null) {
            Bundle bundle = new Bundle();
            // String.valueOf turns a null value into the text null instead of failing.
            params.forEach((key, value) -> bundle.putString(key, String.valueOf(value)));
            App.analytics.logEvent("app", name, bundle);
        }
    }

    public void send() {
        log();
    }
}
