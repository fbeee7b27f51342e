package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/** Turns loaded chart data into a chart. */
public final class ChartMappers implements MapFunction {
    public static final int NOTE_MARK_Y = 20;

    public final int kind;

    public ChartMappers(int kind) {
        this.kind = kind;
    }

    /** The local wall-clock time of an instant in seconds, so that it modulo a day is the time of day. */
    public static float localSeconds(DateTime time) {
        return (time.getMillis() + time.getZone().getOffset(time)) / 1000f;
    }

    /** Axes over the range, ticks every tickHours hours, the glucose axis high enough for every point. */
    public static DailyPatternsData axes(DateRange range, ChartLines lines, int tickHours, GlucoseUnit unit) {
        int top = 350;
        for (LineSeries series : lines.dataSets) {
            for (ChartEntry entry : series.entries) {
                top = Math.max(top, (int) entry.y);
            }
        }
        float start = localSeconds(range.start.toDateTime(range.end.getZone()));
        float end = localSeconds(range.end);
        List<AxisTick> xTicks = new ArrayList<>();
        for (float hour = (float) Math.ceil(start / 3600) * 3600; hour <= end; hour += tickHours * 3600) {
            xTicks.add(new AxisTick(hour, true));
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
        ChartQueries.Data data = (ChartQueries.Data) value;
        List<Object> readings = new ArrayList<>(data.historic);
        readings.addAll(data.realTime);
        Map<String, Object> series = new LinkedHashMap<>();
        series.put("glucose", readings);
        series.put("notes", data.notes);
        ChartLines lines = ((ValuePair<ChartLines, GlucoseUnit>) new ChartSeriesMapper(0).apply(new ValuePair<>(series, null))).first;
        DailyPatternsChart chart = new DailyPatternsChart(lines, axes(data.span, lines, 3, null));
        return new DailyPatternsResult(readings.isEmpty() ? null : chart, null);
    }
}
