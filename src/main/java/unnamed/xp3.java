package unnamed;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** A settable value that streams each new value. */
public final class xp3<T> extends jq2<T> implements SettableValue<T> {

    public xp3(T initial) {
        super(BehaviorSubject.createDefault(initial));
    }

    @Override
    public T get() {
        return ((BehaviorSubject<T>) source).getValue();
    }

    @Override
    public void set(T value) {
        ((BehaviorSubject<T>) source).onNext(value);
    }
}
