package unnamed;

/**
 * Where a reading lies against the limits of what can be shown: below the low limit (LO), above
 * the high limit (HI), or a number that can be shown.
 */
public enum GlucoseState {
    LOW,
    NORMAL,
    HIGH;

    /**
     * Compares the reading with the limits (all in mg/dL) as they are shown in the unit, so a
     * reading shown equal to a limit is still NORMAL.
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
