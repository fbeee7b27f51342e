package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Helpers for the screens' starts and loads. */
public final class ActivityHelpers {

    private ActivityHelpers() {}

    /** Logs an activity start; mode 1 is a start for a result with the request code. */
    public static void logActivityStart(Intent intent, int mode, String from, int requestCode) {
        AppLogger.info("StartingActivity from %s: %s (mode %d, request %d)", from, intent, mode, requestCode);
    }

    /** True while the activity can still show what a load brings. */
    public static ReadableValue<Boolean> scopeOf(Activity activity) {
        return () -> !activity.isFinishing() && !activity.isDestroyed();
    }
}
