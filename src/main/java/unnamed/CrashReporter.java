/*
 * Process-wide recorder: the single shared instance keeps errors and breadcrumbs in arrival order
 * and logs each error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Crash reporting is an outside service: this stand-in records what the app hands it. */
public class CrashReporter implements BreadcrumbHandler {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public final List<Throwable> recorded = new ArrayList<>();
    public final List<String> breadcrumbs = new ArrayList<>();

    public static CrashReporter get() {
        return INSTANCE;
    }

    /**
     * Both methods lock the instance, so calls from different threads append one at a time.
     */
    public synchronized void record(Throwable error) {
        recorded.add(error);
        android.util.Log.e("CrashReporter", "Recorded " + error, error);
    }

    @Override
    public synchronized void handleBreadcrumb(String breadcrumb) {
        breadcrumbs.add(breadcrumb);
    }
}
