/*
 * Pairs the line sets a chart draws with the daily pattern data they were computed from, both
 * fixed at construction.
 */
package unnamed;

/** The data sets to draw and the daily patterns they were made from. */
public final class DailyPatternsChart {
    public final ChartLines lines;
    public final DailyPatternsData data;

    public DailyPatternsChart(ChartLines lines, DailyPatternsData data) {
        this.lines = lines;
        this.data = data;
    }
}
