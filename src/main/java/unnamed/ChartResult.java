package unnamed;

/** What loadChartData hands to the screen: the chart, if there is one, and the error to show, if any. */
public interface ChartResult {
    Object getChart();

    ErrorViewModel getError();
}
