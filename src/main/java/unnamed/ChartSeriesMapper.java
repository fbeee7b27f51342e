/*
 * Turns each loaded series into one styled line, in the map's order. Notes become marks at a fixed
 * height and readings become points at their glucose value, both placed by local seconds. The unit
 * passes through unchanged.
 */
package unnamed;

import android.graphics.Color;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.database.NoteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** Kind 0 turns loaded series into lines, keeping the unit. */
public final class ChartSeriesMapper implements MapFunction {
    public ChartSeriesMapper(int kind) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        ValuePair<Map<String, Object>, GlucoseUnit> loaded = (ValuePair<Map<String, Object>, GlucoseUnit>) value;
        List<LineSeries> lines = new ArrayList<>();
        for (Object series : loaded.first.values()) {
            List<ChartEntry> entries = new ArrayList<>();
            boolean notes = false;
            for (Object item : (List<?>) series) {
                if (item instanceof NoteEntity) {
                    notes = true;
                    NoteEntity note = (NoteEntity) item;
                    // Rebuilt in the note's own stored zone, so the mark sits at the local time it
                    // was written.
                    DateTime time = new DateTime(note.timestampUTC, DateTimeZone.forID(note.timeZoneLocal));
                    entries.add(new ChartEntry(ChartMappers.localSeconds(time), ChartMappers.NOTE_MARK_Y, note));
                } else {
                    SensorGlucose<DateTime> reading = (SensorGlucose<DateTime>) item;
                    entries.add(new ChartEntry(ChartMappers.localSeconds(reading.getTimestampLocal()), (float) reading.getGlucoseValue(), reading));
                }
            }
            // Sorting by x is needed because the glucose series joins two sources one after the
            // other.
            entries.sort((a, b) -> Float.compare(a.x, b.x));
            LineSeries line = new LineSeries(entries);
            // Notes and lone points get dots and no line. A single reading also shows its value,
            // so a one-entry glucose series gives no line, a circle and a label.
            line.lineStyle = notes || entries.size() == 1 ? LineSeries.LINE_NONE : 1;
            line.setLineWidth(2f);
            line.colors = Lists.listOf(notes ? Color.rgb(230, 81, 0) : Color.rgb(1, 87, 155));
            line.drawValues = entries.size() == 1 && !notes;
            line.drawCircles = notes || entries.size() == 1;
            lines.add(line);
        }
        return new ValuePair<>(new ChartLines(lines), loaded.second);
    }
}
