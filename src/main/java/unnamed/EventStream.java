/*
 * Wraps an RxJava Observable so screens can subscribe, filter, compose, merge and combine streams.
 * Every operator returns a new wrapper around a new Observable and leaves this one unchanged, so
 * chains build step by step. Emitter wraps an ObservableEmitter so values of any type can be
 * pushed and the stream ended.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/** A stream of values that observers subscribe to; the work is RxJava's Observable. */
public class EventStream<T> {
    public final Observable<T> source;

    public EventStream(Observable<T> source) {
        this.source = source;
    }

    public final void subscribe(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public final EventStream<T> compose(ObservableTransformer<? super T, ? extends T> transformer) {
        return new EventStream<>(source.compose(transformer));
    }

    public final EventStream<T> filter(Predicate<? super T> predicate) {
        return new EventStream<>(source.filter(predicate));
    }

    /**
     * Emits the one value to each subscriber, then completes.
     */
    public static <T> EventStream<T> of(T value) {
        return new EventStream<>(Observable.just(value));
    }

    /**
     * Items pass in arrival order from either source; the result ends after both sources complete,
     * or at the first error.
     */
    public static <T> EventStream<T> merge(EventStream<? extends T> first, EventStream<? extends T> second) {
        return new EventStream<>(Observable.merge(first.source, second.source));
    }

    /** The latest values of both streams, combined each time either emits. */
    public static <A, B, R> EventStream<R> combinePair(EventStream<A> first, EventStream<B> second,
            BiFunction<? super A, ? super B, ? extends R> combiner) {
        // Nothing is emitted until both streams have emitted at least once.
        return new EventStream<>(Observable.combineLatest(first.source, second.source, combiner));
    }

    /** The latest values of all streams, in list order, combined each time one emits. */
    public static <R> EventStream<R> combineAll(List<? extends EventStream> streams,
            Function<? super Object[], ? extends R> combiner) {
        // Sources are unwrapped in list order, which sets each value's index in the combiner's
        // array.
        List<Observable<?>> sources = new ArrayList<>();
        for (EventStream<?> stream : streams) {
            sources.add(stream.source);
        }
        // An empty list gives a stream that completes at once without a value.
        return new EventStream<>(Observable.combineLatest(sources, combiner));
    }

    /** Where an emitter source pushes its values, then completes the stream. */
    public static final class Emitter {
        private final ObservableEmitter<Object> emitter;

        @SuppressWarnings("unchecked")
        public Emitter(ObservableEmitter<?> emitter) {
            // The unchecked cast lets next take any Object, whatever the stream's declared type.
            this.emitter = (ObservableEmitter<Object>) emitter;
        }

        public void next(Object value) {
            emitter.onNext(value);
        }

        public void complete() {
            emitter.onComplete();
        }
    }
}
