/*
 * With one argument, returns true unless the intensity is ExerciseIntensity.NONE, compared by
 * reference. With two, casts the range to ValueSpec<Double> and returns whether it contains the
 * value. Both results come back as boxed Booleans.
 */
package unnamed;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

/** Kind 6: whether an intensity is chosen; kind 7: whether carbs lie in their unit's range. */
public final class IntensityFunctions implements Function, BiFunction {
    public IntensityFunctions(int kind) {
    }

    @Override
    public Object apply(Object intensity) {
        return intensity != ExerciseIntensity.NONE;
    }

    @Override
    public Object apply(Object value, Object range) {
        return ((ValueSpec<Double>) range).contains((Double) value);
    }
}
