package unnamed;

import android.content.Context;

/** The statistics screens' settings; the charts ask for it when they are built. */
public final class StatsSettings {

    public StatsSettings(Context context) {
    }
}
