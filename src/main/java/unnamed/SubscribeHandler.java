/*
 * Lets implementers fill a stream through a Sink: subscribing wraps the emitter in a Sink and
 * passes it to setCompleted.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Fills a stream when it is subscribed to. */
public interface SubscribeHandler<T> extends ObservableOnSubscribe<T> {
    void setCompleted(Stream.Sink sink);

    @Override
    default void subscribe(ObservableEmitter<T> emitter) {
        setCompleted(new Stream.Sink(emitter));
    }
}
