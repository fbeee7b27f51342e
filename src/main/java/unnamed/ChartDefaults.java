package unnamed;

import org.joda.time.DateTimeZone;

/** Shared chart settings. */
public final class ChartDefaults {
    /** Top of the glucose axis (mg/dL) when the data goes above the fixed tops. */
    public static final int maxValue = 500;

    public static DateTimeZone displayZone() {
        return DateTimeZone.getDefault();
    }
}
