package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.joda.time.DateTime;

/** Reads what a glucose chart of a period shows: historic and real-time readings and notes. */
public final class ChartQueries {

    /** The data of the period the request ends, read when the value is subscribed to. */
    @SuppressWarnings("unchecked")
    public static AsyncValue<Data> load(SensorDataManager glucose, NotesDao notes, ChartRequest request, DataKind kind, TimeMode mode) {
        return new AsyncValue<>(Single.fromCallable(() -> {
            DateTime end = request.getEndTime();
            ChartRequest span = new ChartRequest(end.minus(request.period), end, request.period, mode.timestampType.ordinal(), request.chartMode);
            return new Data(span, glucose.getHistoricGlucose(span.start, end, Boolean.FALSE, Boolean.TRUE),
                    (List<? extends Object>) new DispatchingCallback(7, glucose).apply(span), (List<?>) new MultiFunctionCallbacks(7, notes).apply(span));
        }));
    }

    public static final class Data {
        public final ChartRequest span;
        public final List<HistoricGlucose<DateTime>> historic;
        public final List<?> realTime;
        public final List<?> notes;

        public Data(ChartRequest span, List<HistoricGlucose<DateTime>> historic, List<?> realTime, List<?> notes) {
            this.span = span;
            this.historic = historic;
            this.realTime = realTime;
            this.notes = notes;
        }
    }
}
