package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored glucose display settings: the unit, and the low and high limits (mg/dL) below and
 * above which a reading is shown as LO or HI.
 */
public class GlucoseSettings {

    public final ReadableValue<Float> lowThreshold;
    public final ReadableValue<Float> highThreshold;
    private final SharedPreferences prefs;

    public GlucoseSettings(Context context) {
        prefs = PrefsProvider.get(context, false);
        lowThreshold = () -> prefs.getFloat("glucose_low_threshold", 40f);
        highThreshold = () -> prefs.getFloat("glucose_high_threshold", 500f);
    }

    /** The target range (mg/dL) under the names the charts and the range statistics read. */
    public final ReadableValue<Float> lowerLimit = () -> limit("target_low", 70f), targetLow = lowerLimit;
    public final ReadableValue<Float> upperLimit = () -> limit("target_high", 180f), targetHigh = upperLimit;
    public final ReadableValue<GlucoseUnit> unitPref = this::units;

    public GlucoseUnit getUnit() {
        return units();
    }

    private Float limit(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public GlucoseUnit units() {
        return GlucoseUnit.valueOf(prefs.getString("glucose_unit", GlucoseUnit.MG_PER_DECILITER.name()));
    }
}
