/*
 * Statistics screens' settings; the constructor takes a context but keeps nothing.
 */
package unnamed;

import android.content.Context;

/** The statistics screens' settings. */
public final class StatsSettings {

    public StatsSettings(Context context) {
    }
}
