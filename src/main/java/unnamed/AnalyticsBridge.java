package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The crash reporter's link to analytics: once the analytics service is there, its events become
 * breadcrumbs for the handlers waiting here, and the crash reporter's own events are logged to it.
 */
public final class AnalyticsBridge {
    public final List<Object> pendingHandlers = new ArrayList<>();
    public BreadcrumbReceiver eventReceiver;
    public BlockingEventLogger eventLogger;

    public AnalyticsBridge(DeferredSource connection, BreadcrumbHandler handler) {
        pendingHandlers.add(handler);
        connection.whenAvailable(new DispatchingCallback(2, this));
    }

    /** Logs the event to analytics; before the service is there it only goes to the app's log. */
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
