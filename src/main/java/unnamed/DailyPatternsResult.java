/*
 * Wraps a daily-patterns chart and its coverage error behind ChartResult, so code that handles any
 * chart kind reads both through getChart and getError.
 */
package unnamed;

/** The daily patterns chart, or null, with the coverage error, or null. */
public final class DailyPatternsResult implements ChartResult {
    public final DailyPatternsChart chart;
    public final ErrorViewModel error;

    public DailyPatternsResult(DailyPatternsChart chart, ErrorViewModel error) {
        this.chart = chart;
        this.error = error;
    }

    @Override
    public Object getChart() {
        return chart;
    }

    @Override
    public ErrorViewModel getError() {
        return error;
    }
}
