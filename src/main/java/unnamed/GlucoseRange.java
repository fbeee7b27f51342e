package unnamed;

/** Where a reading lies against the target range; the order is the order of the range percentages. */
public enum GlucoseRange {
    LOW,
    BELOW_TARGET,
    NORMAL,
    ABOVE_TARGET,
    HIGH
}
