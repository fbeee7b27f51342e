package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

/** An observable stream of values: RxJava's Observable over a source. */
public class jq2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public jq2(ObservableSource<T> source) {
        this.source = source;
    }

    /** A stream whose values the handler pushes to its sink when subscribed. */
    public static <T> jq2<T> k(SubscribeHandler handler) {
        return new jq2<>(Observable.create(emitter -> handler.setCompleted(new Stream.Sink(emitter))));
    }

    /** The values of the first source, then those of the second: RxJava's concat. */
    public static <T> jq2<T> s(ObservableSource<? extends T> first, ObservableSource<? extends T> second) {
        return new jq2<>(Observable.concat(first, second));
    }

    /** The same stream, subscribed to on the scheduler: RxJava's subscribeOn. */
    public final jq2<T> x(Scheduler scheduler) {
        return new jq2<>(subscribeOn(scheduler));
    }

    /** Subscribes the observer. */
    public final void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
