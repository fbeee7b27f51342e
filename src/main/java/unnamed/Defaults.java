/*
 * One constant: an Android vibration timing pattern in milliseconds.
 */
package unnamed;

/** Fixed values shared by the alarm notifications. */
public final class Defaults {

    /**
     * Waits 0 ms, then vibrates 500 ms and pauses 250 ms, ending after the third pulse.
     */
    public static final long[] vibratePattern = {0L, 500L, 250L, 500L, 250L, 500L};
}
