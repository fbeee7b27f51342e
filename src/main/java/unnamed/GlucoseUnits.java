/*
 * Divides stored mg/dL values by the unit's mgPerDlPerUnit: a factor of 2 turns 180 into 90, and a
 * factor of 0 gives infinity.
 */
package unnamed;

/** Converts glucose values from mg/dL, as they are stored, to a display unit. */
public final class GlucoseUnits {

    public static double convert(double mgPerDl, GlucoseUnit unit) {
        return mgPerDl / unit.mgPerDlPerUnit;
    }

    /**
     * Accepts any Number type through doubleValue; a null stored value throws.
     */
    public static double convertStored(Number stored, GlucoseUnit unit) {
        return convert(stored.doubleValue(), unit);
    }
}
