/*
 * Forwards each event to the breadcrumb receiver, then tells the logger that an event was logged,
 * skipping whichever is unset. Each field is read once into a local, so a change between the check
 * and the call cannot lead to calling on null.
 */
package unnamed;

import android.os.Bundle;

/** Told of each analytics event: it becomes a breadcrumb, and a logger waiting for it goes on. */
public final class AnalyticsListener {
    public BreadcrumbReceiver eventReceiver;
    public BlockingEventLogger eventLogger;

    public void onEvent(String name, Bundle params) {
        BreadcrumbReceiver receiver = eventReceiver;
        if (receiver != null) {
            receiver.onEvent(name, params);
        }
        BlockingEventLogger logger = eventLogger;
        if (logger != null) {
            logger.onEventLogged();
        }
    }
}
