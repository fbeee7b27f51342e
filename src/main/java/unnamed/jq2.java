package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

/** An observable stream of values: RxJava's Observable over a source. */
public class jq2<T> extends Observable<T> {
    protected final ObservableSource<T> source;

    public jq2(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> jq2<T> k(SubscribeHandler handler) {
        return new jq2<>(Observable.create(emitter -> handler.setCompleted(new Stream.Sink(emitter))));
    }

    public static <T> jq2<T> s(ObservableSource<? extends T> first, ObservableSource<? extends T> second) {
        return new jq2<>(Observable.concat(first, second));
    }

    public final jq2<T> x(Scheduler scheduler) {
        return new jq2<>(subscribeOn(scheduler));
    }

    public final void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
