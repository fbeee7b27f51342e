/*
 * Keeps named loaders for a range chart's series and runs one load per date range. The constructor
 * registers glucose and notes loaders, and load cancels any earlier subscription before starting
 * the next. Only one load is alive at a time.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/** Loads a range chart's glucose, notes and extra series. */
public final class NotesChartPresenter {
    public final RangeChartFragment view;
    /**
     * LinkedHashMap keeps insertion order, so glucose comes before notes.
     */
    public final Map<String, MapFunction> seriesMap = new LinkedHashMap<>();
    /**
     * A copy of seriesMap's keys at construction; keys put into seriesMap later do not appear
     * here.
     */
    public final Set<String> seriesSet = new LinkedHashSet<>();
    public final Map<String, MapFunction> extraSeries = new LinkedHashMap<>();
    public final Provider<GlucoseUnit> unitFactory;
    private Disposable loading;

    public NotesChartPresenter(RangeChartFragment view, NotesDao notes, Provider<GlucoseUnit> unitFactory) {
        this.view = view;
        this.unitFactory = unitFactory;
        seriesMap.put("glucose", new MultiFunctionCallbacks(10, view)::apply);
        seriesMap.put("notes", new MultiFunctionCallbacks(7, notes)::apply);
        seriesSet.addAll(seriesMap.keySet());
    }

    public void load(DateRange range) {
        // Disposing first leaves only the latest range's load running.
        dispose();
        // subscribe() with no callbacks drops the value, and an error goes to RxJava's global
        // error handler.
        loading = ((AsyncValue<?>) new MultiFunctionCallbacks(8, this).apply(range)).single.subscribe();
    }

    public void dispose() {
        // loading keeps its reference after disposal; disposing again does nothing.
        if (loading != null) {
            loading.dispose();
        }
    }
}
