/*
 * Counts the requested days and, of those, the days that have readings, as two final ints.
 */
package unnamed;

/** How many of the requested days have readings. */
public final class DataCoverage {
    public final int days;
    public final int daysWithData;

    public DataCoverage(int days, int daysWithData) {
        this.days = days;
        this.daysWithData = daysWithData;
    }
}
