/*
 * Five bands, in order from lowest to highest glucose.
 */
package unnamed;

/** Where a reading lies against the target range. */
public enum GlucoseRange {
    LOW,
    BELOW_TARGET,
    NORMAL,
    ABOVE_TARGET,
    HIGH
}
