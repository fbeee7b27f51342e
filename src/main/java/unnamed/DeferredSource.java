/*
 * Holds one value that may arrive later. whenAvailable either queues a handler or calls it at
 * once, and provide stores the value and drains the queue. State is read and changed under the
 * object's lock, but handlers run outside it, on the calling thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A value that may come later: handlers run once it is there, at once if it already is. */
public final class DeferredSource implements ValueWrapper {

    public interface Handler {
        void initCrashReporting(ValueWrapper value);
    }

    private final List<Handler> waiting = new ArrayList<>();
    private Object value;

    @Override
    public synchronized Object get() {
        return value;
    }

    public void whenAvailable(Handler handler) {
        synchronized (this) {
            // Null counts as absent, so after provide(null) later handlers are still queued.
            if (value == null) {
                waiting.add(handler);
                return;
            }
        }
        handler.initCrashReporting(this);
    }

    public void provide(Object value) {
        List<Handler> handlers;
        synchronized (this) {
            this.value = value;
            // The copy lets the queue be cleared under the lock while the handlers run after it is
            // released.
            handlers = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Handler handler : handlers) {
            handler.initCrashReporting(this);
        }
    }
}
