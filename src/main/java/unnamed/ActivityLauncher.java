/*
 * A static entry point that passes the intent, the activity and the request code straight to
 * Extensions.launchForResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Starts a screen for its result. */
public final class ActivityLauncher {
    private ActivityLauncher() {}

    public static void startForResult(Intent intent, Activity activity, int requestCode) {
        Extensions.launchForResult(intent, activity, requestCode);
    }
}
