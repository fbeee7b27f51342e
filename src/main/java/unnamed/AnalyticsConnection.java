/*
 * Records each event as an origin-prefixed line and passes it to every listener. register allows
 * one listener per origin and returns null for an origin already taken, keeping the first
 * listener.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the outside analytics connector: keeps listeners by origin and the events, and tells each listener. */
public class AnalyticsConnection {
    public final Map<String, AnalyticsListener> listeners = new LinkedHashMap<>();
    public final List<String> events = new ArrayList<>();

    public synchronized ConnectionHandle register(String origin, AnalyticsListener listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new ConnectionHandle(origin);
    }

    public void logEvent(String origin, String name, Bundle params) {
        List<AnalyticsListener> targets;
        synchronized (this) {
            events.add(origin + ":" + name + " " + params);
            // The listeners are copied under the lock and called outside it, so listener code
            // never runs while the lock is held. A listener registered during a dispatch is not
            // called for that event.
            targets = new ArrayList<>(listeners.values());
        }
        for (AnalyticsListener listener : targets) {
            listener.onEvent(name, params);
        }
    }
}
