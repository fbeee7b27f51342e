/*
 * The cast to T is unchecked, so a result of the wrong type fails only where the value is used.
 */
package unnamed;

/** A value made from another by a map function. */
public final class MappedValue<T> extends AsyncValue<T> {

    @SuppressWarnings("unchecked")
    public MappedValue(AsyncValue<?> source, MapFunction function) {
        super(source.single.map(value -> (T) function.apply(value)));
    }
}
