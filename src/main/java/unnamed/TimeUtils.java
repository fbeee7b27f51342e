/*
 * Reads the current time through a TimeOsFunctions and cuts times down to whole minutes.
 */
package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions;

import org.joda.time.DateTime;

/** Date and time helpers. */
public final class TimeUtils {

    public static DateTime now(TimeOsFunctions timeFunctions) {
        return timeFunctions.now();
    }

    public static DateTime normalize(DateTime time) {
        // For example, 10:15:42.300 becomes 10:15:00.000.
        return time.withSecondOfMinute(0).withMillisOfSecond(0);
    }
}
