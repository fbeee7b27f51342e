/*
 * Turns a loaded request and its series into a daily patterns result, with lines from
 * ChartSeriesMapper and axes built from the range and the highest point. There is no chart when
 * the glucose series is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/** Turns loaded chart data into a chart. */
public final class ChartMappers implements MapFunction {
    public static final int NOTE_MARK_Y = 20;

    public ChartMappers(int kind) {
    }

    /**
     * Adds the zone offset, so 12:00 UTC in a +02:00 zone gives the seconds of 14:00 UTC.
     */
    public static float localSeconds(DateTime time) {
        return (time.getMillis() + time.getZone().getOffset(time)) / 1000f;
    }

    public static DailyPatternsData axes(DateRange range, ChartLines lines, int tickHours, GlucoseUnit unit) {
        int top = 350;
        for (LineSeries series : lines.dataSets) {
            for (ChartEntry entry : series.entries) {
                top = Math.max(top, (int) entry.y);
            }
        }
        // The start is moved into the end's zone so both bounds use the same offset.
        float start = localSeconds(range.start.toDateTime(range.end.getZone()));
        float end = localSeconds(range.end);
        List<AxisTick> xTicks = new ArrayList<>();
        // Ticks begin at the first whole hour at or after start. For example, a start of 01:30
        // with tickHours 3 gives 02:00, 05:00, 08:00 and so on up to end.
        for (long hour = (long) Math.ceil(start / 3600); hour * 3600 <= end; hour += tickHours) {
            xTicks.add(new AxisTick(hour * 3600, true));
        }
        List<AxisTick> yTicks = new ArrayList<>();
        for (int y = 0; y <= top; y += unit == GlucoseUnit.MMOL_PER_LITER ? 54 : 50) {
            yTicks.add(new AxisTick(y, true));
        }
        return new DailyPatternsData(new TimeAxis(end, start, xTicks), new ValueAxis(top + 10, yTicks, false), unit, range.end, 0, 0,
                null, null, null, null, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        ValuePair<ChartRequest, Map<String, Object>> data = (ValuePair<ChartRequest, Map<String, Object>>) value;
        ChartLines lines = ((ValuePair<ChartLines, GlucoseUnit>) new ChartSeriesMapper(0).apply(new ValuePair<>(data.second, null))).first;
        boolean empty = ((List<?>) data.second.get("glucose")).isEmpty();
        return new DailyPatternsResult(empty ? null : new DailyPatternsChart(lines, axes(data.first, lines, 3, null)), null);
    }
}
