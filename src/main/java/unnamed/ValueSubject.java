/*
 * Pairs a StreamSource with the BehaviorSubject behind it so the holder can push values; the
 * private constructor makes createWithDefault the only way to get one, so a starting value always
 * exists.
 */
package unnamed;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** A value that observers follow: each one gets the current value, then every new one. */
public class ValueSubject<T> extends StreamSource<T> {
    private final BehaviorSubject<T> subject;

    private ValueSubject(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    public static <T> ValueSubject<T> createWithDefault(T value) {
        return new ValueSubject<>(BehaviorSubject.createDefault(value));
    }

    public final void onNext(T value) {
        subject.onNext(value);
    }
}
