/*
 * Each public method narrows a real-time query on DataManager's store to a window, a limit and an
 * order, then casts the rows to real-time readings.
 */
package unnamed;

import android.content.Context;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.ResultFilter;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;

import java.util.List;

import org.joda.time.DateTime;

/** The real-time readings of the glucose store, by their local or UTC time. */
public class SensorDataManager extends DataManager {

    public SensorDataManager(Context context) {
        super(context);
    }

    public List<RealTimeGlucose<DateTime>> getRealTimeGlucose(DateTime start, DateTime end, TimestampType type, ResultFilter filter) {
        // Both ends set, oldest first, with Integer.MAX_VALUE as the limit.
        return realTime(type, start, end, false, Integer.MAX_VALUE);
    }

    public List<RealTimeGlucose<DateTime>> getRealTimeGlucoseUntil(DateTime end, TimestampType type, int limit, ResultFilter filter) {
        // No start, and it is the only query that asks for newest first.
        return realTime(type, null, end, true, limit);
    }

    public List<RealTimeGlucose<DateTime>> getRealTimeGlucoseSince(DateTime start, TimestampType type, int limit, ResultFilter filter) {
        // No end, oldest first, capped at limit.
        return realTime(type, start, null, false, limit);
    }

    public List<RealTimeGlucose<DateTime>> getReadingsAt(DateTime time, TimestampType type, int limit, ResultFilter filter) {
        return getRealTimeGlucoseUntil(time, type, limit, filter);
    }

    @SuppressWarnings("unchecked")
    private List<RealTimeGlucose<DateTime>> realTime(TimestampType type, DateTime start, DateTime end, boolean newestFirst, int limit) {
        // The double cast through List<?> is unchecked. The rows must really be real-time
        // readings, or a ClassCastException comes later, when an element is read.
        return (List<RealTimeGlucose<DateTime>>) (List<?>) query(REAL_TIME, type, start, end, true, newestFirst, limit);
    }
}
