/*
 * Forwards each event to AnalyticsConnection with a fixed origin string, plus the given name and
 * parameters.
 */
package unnamed;

import android.os.Bundle;

/** Logs events to the analytics service under the crash reporter's origin. */
public final class OriginEventLogger {
    private final AnalyticsConnection connection;

    public OriginEventLogger(AnalyticsConnection connection) {
        this.connection = connection;
    }

    public void logEvent(String name, Bundle params) {
        // params go through unchanged and may be null.
        connection.logEvent("clx", name, params);
    }
}
