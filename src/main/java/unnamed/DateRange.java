/*
 * Holds a start and an end instant plus the timestamp type they are in, stored as an int.
 */
package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;

import org.joda.time.DateTime;

/** A span of time, either end open (null). */
public class DateRange {
    public final DateTime start;
    public final DateTime end;
    public final int timestampKind;

    public DateRange(DateTime start, DateTime end, int timestampKind) {
        this.start = start;
        this.end = end;
        this.timestampKind = timestampKind;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    public TimestampType getTimestampType() {
        // timestampKind is used as a TimestampType ordinal; a value outside that range throws
        // ArrayIndexOutOfBoundsException here.
        return TimestampType.values()[timestampKind];
    }
}
