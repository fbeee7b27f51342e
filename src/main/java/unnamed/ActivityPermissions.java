/*
 * Asks the system for the given permissions. The request code comes back with the answer so the
 * caller can match it to this request.
 */
package unnamed;

import android.app.Activity;

/** Runtime permission requests; the answer comes to onRequestPermissionsResult. */
public final class ActivityPermissions {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
