/*
 * Wraps an initially empty BehaviorSubject, so subscribers get nothing until the first post
 * arrives.
 */
package unnamed;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** The latest of a series of posted values, replayed to each new subscriber. */
public final class ValueStream<T> {
    public final BehaviorSubject<T> subject = BehaviorSubject.create();

    public void post(T value) {
        subject.onNext(value);
    }
}
