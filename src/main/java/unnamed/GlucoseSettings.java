/*
 * Reads each setting from the preferences at every call, so a change shows on the next read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored glucose settings: unit, target range, and the LO/HI limits (mg/dL). */
public class GlucoseSettings {

    public final ReadableValue<Float> lowThreshold;
    public final ReadableValue<Float> highThreshold;
    private SharedPreferences prefs;

    public GlucoseSettings(Context context) {
        prefs = PrefsProvider.get(context, false);
        lowThreshold = () -> prefs.getFloat("glucose_low_threshold", 40f);
        highThreshold = () -> prefs.getFloat("glucose_high_threshold", 500f);
    }

    /**
     * The lambdas read prefs only when called, so these field initializers, which run before the
     * constructor body, still see the preferences it sets.
     */
    public final ReadableValue<Float> lowerLimit = () -> prefs.getFloat("target_low", 70f), targetLow = lowerLimit;
    public final ReadableValue<Float> upperLimit = () -> prefs.getFloat("target_high", 180f), targetHigh = upperLimit;
    public final ReadableValue<GlucoseUnit> unitPref = this::units;

    public GlucoseUnit getUnit() {
        return units();
    }

    public GlucoseUnit units() {
        // The unit is stored by constant name, so renaming a constant makes valueOf throw for old
        // values.
        return GlucoseUnit.valueOf(prefs.getString("glucose_unit", GlucoseUnit.MG_PER_DECILITER.name()));
    }
}
