/*
 * Turns Joda dates and times into text with Android's DateUtils.formatDateTime. A date is
 * formatted as its midnight in the default zone.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/** Dates and times in the device's format, with DateUtils flags. */
public final class DateTextFormatter {

    public static String format(Context context, LocalDate date, int flags) {
        return DateUtils.formatDateTime(context, date.toDateTimeAtStartOfDay().getMillis(), flags);
    }

    public static String format(Context context, LocalTime time, int flags) {
        // The time is placed on today's date first, so flags that show a date show today's.
        return DateUtils.formatDateTime(context, time.toDateTimeToday().getMillis(), flags);
    }
}
