/*
 * logActivityStart writes one info line per screen start. scopeOf returns a value that is checked
 * anew on each read and is true only while the activity is neither finishing nor destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Helpers for the screens' starts and loads. */
public final class ActivityHelpers {

    public static void logActivityStart(Intent intent, int mode, String from, int requestCode) {
        AppLogger.info("StartingActivity from %s: %s (mode %d, request %d)", from, intent, mode, requestCode);
    }

    public static ReadableValue<Boolean> scopeOf(Activity activity) {
        return () -> !activity.isFinishing() && !activity.isDestroyed();
    }
}
