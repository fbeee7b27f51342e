package unnamed;

import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

/** A chart of a fixed range of time whose glucose series the fragment makes itself. */
public abstract class RangeChartFragment extends BaseFragment {

    public LLLineChartView chartView;
    public GlucoseSettings targetRange;
    public DateRange range;

    /** The glucose readings of the range. */
    public abstract Object createChartSeries(DateRange range);

    /** Shows the lines over the range. */
    public void showSeries(ChartLines lines, GlucoseUnit unit) {
        DailyPatternsData axes = ChartMappers.axes(range, lines, 1, unit);
        chartView.setData(lines, axes.xAxis, axes.yAxis, targetRange.lowerLimit.get(), targetRange.upperLimit.get(), unit);
    }
}
