/*
 * Reads and writes one boolean in the app's settings, returning the default while nothing is
 * stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A yes/no setting kept in the app's settings under one key. */
public class BooleanSetting implements SettableValue<Boolean> {

    private final SharedPreferences prefs;
    private final String key;
    private final boolean defaultValue;

    public BooleanSetting(Context context, String key, boolean defaultValue) {
        this.prefs = PrefsProvider.get(context, false);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Boolean get() {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void set(Boolean value) {
        // apply writes to disk in the background but updates memory at once, so a get right after
        // set sees the new value. value must not be null, because it is unboxed.
        prefs.edit().putBoolean(key, value).apply();
    }
}
