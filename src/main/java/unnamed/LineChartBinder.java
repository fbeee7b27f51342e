/*
 * bind clears the view when there is no chart. Otherwise it passes the chart's lines to the view,
 * with the axes, thresholds cast to float and unit from its data. The companion builds a
 * percentile band: a series filled between its upper and lower entries, with no line, values or
 * circles, one colour and fill alpha 180 of 255.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

import java.util.List;

/** Puts a daily patterns chart, or none, on a line chart view. */
public final class LineChartBinder {
    public static final Companion Companion = new Companion();

    public static void bind(Context context, LLLineChartView view, DailyPatternsChart chart) {
        // A null chart empties the view rather than leaving earlier lines on it.
        if (chart == null) {
            view.clear();
            return;
        }
        DailyPatternsData data = chart.data;
        view.setData(chart.lines, data.xAxis, data.yAxis, (float) data.lowerThreshold, (float) data.upperThreshold, data.unit);
    }

    public static final class Companion {
        public LineSeries createPercentileDataSet(Context context, List<ChartEntry> upperEntries, List<ChartEntry> lowerEntries, int colorRes) {
            LineSeries band = new LineSeries(upperEntries);
            band.lowerEntries = lowerEntries;
            band.lineStyle = LineSeries.LINE_NONE;
            band.fillAlpha = 180;
            band.colors = Lists.listOf(CommonUtils.getColor(context, colorRes));
            band.drawValues = false;
            band.drawCircles = false;
            return band;
        }
    }
}
