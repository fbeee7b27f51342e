/*
 * Adds nothing to GlucoseSettings: same stored preferences, same keys, same defaults.
 */
package unnamed;

import android.content.Context;

/** The glucose settings read for the range statistics. */
public class GlucoseRangeSettings extends GlucoseSettings {

    public GlucoseRangeSettings(Context context) {
        super(context);
    }
}
