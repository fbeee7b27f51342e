/*
 * A reading equal to a limit after rounding is NORMAL.
 */
package unnamed;

/** A reading against the limits of what can be shown: LO, a number, or HI. */
public enum GlucoseState {
    LOW,
    NORMAL,
    HIGH;

    /**
     * Both sides are rounded to the unit first: in mmol/L 39 and 40 mg/dL both show 2.2, so 39 is
     * NORMAL there but LOW in mg/dL.
     */
    public static GlucoseState fromValue(double value, float lowThreshold, float highThreshold, GlucoseUnit unit) {
        double shown = unit.fromMgPerDl(value);
        if (shown < unit.fromMgPerDl(lowThreshold)) {
            return LOW;
        }
        if (shown > unit.fromMgPerDl(highThreshold)) {
            return HIGH;
        }
        return NORMAL;
    }

    public boolean isAbnormal() {
        return this != NORMAL;
    }
}
