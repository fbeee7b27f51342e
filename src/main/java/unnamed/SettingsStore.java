/*
 * Creates the "confirmed" BooleanSetting once per store, passing false along with the key.
 */
package unnamed;

import android.content.Context;

/** The user's settings kept in the app's settings file. */
public final class SettingsStore {
    public final BooleanSetting confirmedSetting;

    public SettingsStore(Context context) {
        confirmedSetting = new BooleanSetting(context, "confirmed", false);
    }
}
