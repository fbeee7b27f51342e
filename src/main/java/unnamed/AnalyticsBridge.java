/*
 * Keeps the breadcrumb handler pending and asks the connection to call a DispatchingCallback of
 * kind 2 once it is available. logEvent reads eventLogger under this object's lock. Until that
 * logger is set, events are dropped with a debug line.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The crash reporter's link to analytics: its events become breadcrumbs, and its own events are logged there. */
public final class AnalyticsBridge {
    public final List<Object> pendingHandlers = new ArrayList<>();
    public BreadcrumbReceiver eventReceiver;
    public BlockingEventLogger eventLogger;

    public AnalyticsBridge(DeferredSource connection, BreadcrumbHandler handler) {
        pendingHandlers.add(handler);
        connection.whenAvailable(new DispatchingCallback(2, this));
    }

    public void logEvent(String name, Bundle params) {
        BlockingEventLogger logger;
        synchronized (this) {
            logger = eventLogger;
        }
        if (logger == null) {
            AppLogger.debug("Analytics not available for event %s", name);
            return;
        }
        logger.logEvent(name, params);
    }
}
