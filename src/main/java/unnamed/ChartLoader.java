/*
 * Builds a deferred load that, when subscribed, asks each chosen series loader and then each extra
 * loader for the range, and pairs the results with the current unit.
 */
package unnamed;

import io.reactivex.rxjava3.core.Single;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/** Loads the chosen and the extra series of a chart over a range. */
public final class ChartLoader {

    public static AsyncValue<ValuePair<Map<String, Object>, GlucoseUnit>> load(Map<String, MapFunction> seriesMap, Set<String> seriesSet,
            DateRange range, Provider<GlucoseUnit> unitFactory, Map<String, MapFunction> extraSeries) {
        return new AsyncValue<>(Single.fromCallable(() -> {
            // Insertion order puts chosen series first, then extras. An extra with the same name
            // replaces that value but keeps its place.
            Map<String, Object> series = new LinkedHashMap<>();
            for (String name : seriesSet) {
                series.put(name, seriesMap.get(name).apply(range));
            }
            extraSeries.forEach((name, loader) -> series.put(name, loader.apply(range)));
            return new ValuePair<>(series, unitFactory.get());
        }));
    }
}
