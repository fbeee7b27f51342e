/*
 * Chart constants: a top value of 500 and the display zone, which is read from the default zone on
 * every call.
 */
package unnamed;

import org.joda.time.DateTimeZone;

/** Shared chart settings. */
public final class ChartDefaults {
    public static final int maxValue = 500;

    public static DateTimeZone displayZone() {
        return DateTimeZone.getDefault();
    }
}
