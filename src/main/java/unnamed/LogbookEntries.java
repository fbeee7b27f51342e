/*
 * Holds the map it is given without copying it. Each day's lines are plain strings keyed by
 * Joda-Time LocalDate.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** The logbook's entries: the lines of each day that has any, by day. */
public final class LogbookEntries {
    public final Map<org.joda.time.LocalDate, List<String>> entriesByDay;

    public LogbookEntries(Map<org.joda.time.LocalDate, List<String>> entriesByDay) {
        this.entriesByDay = entriesByDay;
    }
}
