/*
 * Wraps the RxJava map of the source's stream, so the mapper runs once per emitted value and must
 * not return null.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

/** Each value of the source passed through a function. */
public class MappedStream<T, R> extends EventStream<R> {
    public MappedStream(EventStream<T> source, Function<? super T, ? extends R> mapper) {
        super(source.source.map(mapper));
    }
}
