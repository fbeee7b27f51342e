/*
 * Subclasses build the series for range; showSeries derives the axes from range and lines, then
 * draws them with the target range's limits.
 */
package unnamed;

import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

/** A chart of a fixed range of time. */
public abstract class RangeChartFragment extends BaseFragment {

    public LLLineChartView chartView;
    public GlucoseSettings targetRange;
    public DateRange range;

    public abstract Object createChartSeries(DateRange range);

    public void showSeries(ChartLines lines, GlucoseUnit unit) {
        // chartView and targetRange must be set before this is called.
        DailyPatternsData axes = ChartMappers.axes(range, lines, 1, unit);
        chartView.setData(lines, axes.xAxis, axes.yAxis, targetRange.lowerLimit.get(), targetRange.upperLimit.get(), unit);
    }
}
