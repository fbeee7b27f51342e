/*
 * Holds Sink, which lets a handler feed an RxJava stream by pushing values and then finishing it.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;

/** Stream parts that a handler works with: the Sink it pushes values to, then finishes. */
public final class Stream {

    public static final class Sink {
        private final ObservableEmitter<Object> emitter;

        @SuppressWarnings("unchecked")
        public Sink(ObservableEmitter<?> emitter) {
            // The cast drops the element type, so push accepts any value without checking it here.
            this.emitter = (ObservableEmitter<Object>) emitter;
        }

        public void push(Object value) {
            emitter.onNext(value);
        }

        public void finish() {
            emitter.onComplete();
        }
    }
}
