/*
 * Adapts two consumers into an Observer that can be disposed, forwarding every call to an RxJava
 * LambdaObserver that does the work.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

/** Hands each value to one consumer and a failure to another; RxJava's LambdaObserver does it. */
public class CallbackObserver<T> implements Observer<T>, Subscription {
    private final LambdaObserver<T> observer;

    public CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // Completion and subscription get RxJava's empty callbacks, so only values and errors
        // reach the caller. An exception thrown by onNext is routed to onError.
        observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public final void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public final void onNext(T value) {
        observer.onNext(value);
    }

    @Override
    public final void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public final void onComplete() {
        observer.onComplete();
    }

    @Override
    public final void dispose() {
        // Disposing cancels the upstream that was handed to onSubscribe, and isDisposed reports
        // that state.
        observer.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return observer.isDisposed();
    }
}
