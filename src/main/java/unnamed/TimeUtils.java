package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions;

import org.joda.time.DateTime;

/** Date and time helpers. */
public final class TimeUtils {

    private TimeUtils() {}

    /** The current time of the device's clock. */
    public static DateTime now(TimeOsFunctions timeFunctions) {
        return timeFunctions.now();
    }

    /** The time to the minute: seconds and milliseconds dropped. */
    public static DateTime normalize(DateTime time) {
        return time.withSecondOfMinute(0).withMillisOfSecond(0);
    }
}
