/*
 * Pairs logEvent with onEventLogged through a latch. logEvent creates a fresh latch, logs the
 * event and waits for the other side to release the latch.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Logs an event and waits, at most 500 of its time units, until the service reports it back. */
public final class BlockingEventLogger {
    private final OriginEventLogger logger;
    private final TimeUnit unit;
    private volatile CountDownLatch latch;

    public BlockingEventLogger(OriginEventLogger logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }

    /**
     * The method is synchronized, so only one event waits at a time and owns the latch. With
     * MILLISECONDS the wait lasts at most half a second.
     */
    public synchronized void logEvent(String name, Bundle params) {
        CountDownLatch reported = new CountDownLatch(1);
        latch = reported;
        logger.logEvent(name, params);
        try {
            if (!reported.await(500, unit)) {
                AppLogger.warn("Event %s was not reported back in time", name);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
        // The latch is cleared after the wait, so a report arriving later finds no latch and does
        // nothing.
        latch = null;
    }

    public void onEventLogged() {
        CountDownLatch reported = latch;
        if (reported != null) {
            reported.countDown();
        }
    }
}
