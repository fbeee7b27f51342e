/*
 * Passes straight through to PrefsProvider.get: secure true gives the separate secure file, false
 * the plain one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings under another name; PrefsProvider does the work. */
public final class PreferenceUtils {
    private PreferenceUtils() {}

    public static SharedPreferences getPreferences(Context context, boolean secure) {
        return PrefsProvider.get(context, secure);
    }
}
