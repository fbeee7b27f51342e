/*
 * A date range that also carries its period and a chart mode. Its end is resolved in the display
 * zone, and the current time is used when there is no end.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.Period;

/** What a chart asks for: a span ending at end. */
public final class ChartRequest extends DateRange {
    public final Period period;
    public final int chartMode;

    public ChartRequest(DateTime start, DateTime end, Period period, int timestampKind, int chartMode) {
        super(start, end, timestampKind);
        this.period = period;
        this.chartMode = chartMode;
    }

    /**
     * A null time gives null; otherwise the same instant in the display zone.
     */
    public DateTime toDateTime(DateTime time) {
        return time == null ? null : time.toDateTime(ChartDefaults.displayZone());
    }

    public DateTime getEndTime() {
        return end != null ? toDateTime(end) : new DateTime(TimeSource.now(), ChartDefaults.displayZone());
    }

    /**
     * The reference time is always the resolved end.
     */
    public DateTime getReferenceTime() {
        return getEndTime();
    }
}
