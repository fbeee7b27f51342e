/*
 * Wraps an Observable as an EventStream and can drop its first, current-state value.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;

/** A stream that starts at a view or value: the first value is the current state. */
public class StreamSource<T> extends EventStream<T> {
    public StreamSource(Observable<T> source) {
        super(source);
    }

    public final StreamSource<T> skipInitialValue() {
        // Returns a new source; this one still emits its first value.
        return new StreamSource<>(source.skip(1));
    }
}
