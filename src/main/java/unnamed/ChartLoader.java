package unnamed;

import io.reactivex.rxjava3.core.Single;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Loads the chosen series of a chart, and the extra series that are always shown, by running each series' loader on the range. */
public final class ChartLoader {

    public static AsyncValue<ValuePair<Map<String, Object>, GlucoseUnit>> load(Map<String, MapFunction> seriesMap, Set<String> seriesSet,
            DateRange range, Provider<GlucoseUnit> unitFactory, Map<String, MapFunction> extraSeries) {
        return new AsyncValue<>(Single.fromCallable(() -> {
            Map<String, Object> series = new LinkedHashMap<>();
            for (String name : seriesSet) {
                series.put(name, seriesMap.get(name).apply(range));
            }
            for (Map.Entry<String, MapFunction> extra : extraSeries.entrySet()) {
                series.put(extra.getKey(), extra.getValue().apply(range));
            }
            return new ValuePair<>(series, unitFactory.get());
        }));
    }
}
