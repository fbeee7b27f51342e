/*
 * Wraps an RxJava Single in a chain of steps. Each step returns a new wrapper and leaves the old
 * one unchanged, and nothing runs until something subscribes to single.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** A value worked out when subscribed to: RxJava's Single. */
public class AsyncValue<T> {
    public final Single<T> single;

    public AsyncValue(Single<T> single) {
        this.single = single;
    }

    public static <T> AsyncValue<T> of(T value) {
        return new AsyncValue<>(Single.just(value));
    }

    public AsyncValue<T> runOn(Scheduler scheduler) {
        return new AsyncValue<>(single.subscribeOn(scheduler));
    }

    public AsyncValue<T> deliverOn(Scheduler scheduler) {
        return new AsyncValue<>(single.observeOn(scheduler));
    }

    @SuppressWarnings("unchecked")
    public <R> AsyncValue<R> map(MapFunction function) {
        // The result of apply is cast unchecked, so a wrong R shows up only as a
        // ClassCastException where the value is used.
        return new AsyncValue<>(single.map(value -> (R) function.apply(value)));
    }

    public <R> AsyncValue<R> transform(MapFunction function) {
        return map(function);
    }

    public AsyncValue<T> handleErrors(io.reactivex.rxjava3.functions.Consumer<Throwable> handler) {
        // After the handler sees the error, the Single never emits, so downstream gets neither a
        // value nor the error.
        return new AsyncValue<>(single.onErrorResumeNext(error -> {
            handler.accept(error);
            return Single.never();
        }));
    }
}
