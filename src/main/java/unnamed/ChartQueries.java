/*
 * Builds a deferred query for the period that ends at the request's resolved end. It reads
 * historic readings, then appends readings from a second glucose call, and reads the notes in the
 * same span. It returns the span paired with series named glucose and notes, in that order.
 */
package unnamed;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/** Reads a period's span, and its readings (historic and real-time) and notes by series name. */
public final class ChartQueries {

    public static AsyncValue<ValuePair<ChartRequest, Map<String, Object>>> load(SensorDataManager glucose, NotesDao notes, ChartRequest request,
            DataKind kind, TimeMode mode) {
        return new AsyncValue<>(Single.fromCallable(() -> {
            DateTime end = request.getEndTime();
            // The span starts one period before the resolved end and takes its timestamp kind from
            // the mode, so every read uses the same window.
            ChartRequest span = new ChartRequest(end.minus(request.period), end, request.period, mode.timestampType.ordinal(), request.chartMode);
            List<Object> readings = new ArrayList<>(glucose.getHistoricGlucose(span.start, end, Boolean.FALSE, Boolean.TRUE));
            // Appended, not merged by time; ChartSeriesMapper sorts the entries later.
            readings.addAll((List<?>) new DispatchingCallback(7, glucose).apply(span));
            Map<String, Object> series = new LinkedHashMap<>();
            series.put("glucose", readings);
            series.put("notes", new MultiFunctionCallbacks(7, notes).apply(span));
            return new ValuePair<>(span, series);
        }));
    }
}
