/*
 * An Rx Observable over a BehaviorSubject. Each subscriber gets the current value at once, then
 * every later set.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** A settable value that streams each new value. */
public final class ObservableValue<T> extends Observable<T> implements SettableValue<T> {
    private final BehaviorSubject<T> subject;

    public ObservableValue(T initial) {
        // RxJava rejects null here and in onNext, so every value must be non-null.
        subject = BehaviorSubject.createDefault(initial);
    }

    @Override
    public T get() {
        return subject.getValue();
    }

    @Override
    public void set(T value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Subscribers attach to the subject directly, so they all share one value stream.
        subject.subscribe(observer);
    }
}
