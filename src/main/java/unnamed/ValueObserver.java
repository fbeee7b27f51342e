/*
 * Builds an observer from an onNext consumer alone, passing RxJava's missing-error-handler
 * constant to CallbackObserver as the error callback.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/** Hands each value to a consumer; a failure goes to RxJava's error handler. */
public class ValueObserver<T> extends CallbackObserver<T> {
    public ValueObserver(Consumer<? super T> onNext) {
        super(onNext, Functions.ON_ERROR_MISSING);
    }
}
