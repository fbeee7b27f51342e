/*
 * Carries everything a daily-patterns chart needs: both axes, the glucose unit, the upper and
 * lower thresholds, and the 90th, 75th, median, 25th and 10th percentile series. Each series is a
 * list of point lists rather than one flat list. All fields are final and set once by the
 * constructor. The lists are stored as passed in, so later changes to them show through here.
 */
package unnamed;

import java.util.List;

import org.joda.time.DateTime;

/** The computed daily patterns. */
public final class DailyPatternsData {
    public final TimeAxis xAxis;
    public final ValueAxis yAxis;
    public final GlucoseUnit unit;
    public final double upperThreshold;
    public final double lowerThreshold;
    public final List<List<ChartPoint>> percentile90;
    public final List<List<ChartPoint>> percentile10;
    public final List<List<ChartPoint>> percentile75;
    public final List<List<ChartPoint>> percentile25;
    public final List<List<ChartPoint>> median;

    public DailyPatternsData(TimeAxis xAxis, ValueAxis yAxis, GlucoseUnit unit, DateTime latestGraphTime, double upperThreshold,
            double lowerThreshold, List<List<ChartPoint>> percentile90, List<List<ChartPoint>> percentile10,
            List<List<ChartPoint>> percentile75, List<List<ChartPoint>> percentile25, List<List<ChartPoint>> median) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.unit = unit;
        this.upperThreshold = upperThreshold;
        this.lowerThreshold = lowerThreshold;
        this.percentile90 = percentile90;
        this.percentile10 = percentile10;
        this.percentile75 = percentile75;
        this.percentile25 = percentile25;
        this.median = median;
    }
}
