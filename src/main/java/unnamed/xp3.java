package unnamed;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** A value that can be set and read, and streams each new value to its subscribers. */
public final class xp3<T> extends jq2<T> implements SettableValue<T> {
    private final BehaviorSubject<T> subject;

    private xp3(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    public xp3(T initial) {
        this(BehaviorSubject.createDefault(initial));
    }

    @Override
    public T get() {
        return subject.getValue();
    }

    @Override
    public void set(T value) {
        subject.onNext(value);
    }
}
