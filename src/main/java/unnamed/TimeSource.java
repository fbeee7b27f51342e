/*
 * Gives wall-clock time as milliseconds since the Unix epoch.
 */
package unnamed;

/** The current time in milliseconds. */
public final class TimeSource {

    public static long now() {
        return System.currentTimeMillis();
    }
}
