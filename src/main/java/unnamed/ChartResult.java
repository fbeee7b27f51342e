/*
 * Either a chart to draw or, when getChart returns null, the error the screen shows instead.
 */
package unnamed;

/** What loadChartData hands to the screen. */
public interface ChartResult {
    Object getChart();

    ErrorViewModel getError();
}
