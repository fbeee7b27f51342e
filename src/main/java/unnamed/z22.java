package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Hands each value to one consumer and a failure to another: see CallbackObserver. */
public final class z22<T> extends CallbackObserver<T> {
    public z22(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        super(onNext, onError);
    }
}
