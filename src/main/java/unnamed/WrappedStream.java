/*
 * share subscribes upstream for the first observer and drops the subscription after the last one
 * leaves.
 */
package unnamed;

/** One subscription to the source, shared by all observers. */
public class WrappedStream<T> extends EventStream<T> {
    public WrappedStream(EventStream<T> source) {
        super(source.source.share());
    }
}
