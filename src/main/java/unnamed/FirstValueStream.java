/*
 * take(1) passes the first item, completes, and disposes the upstream subscription.
 */
package unnamed;

/** Only the first value of the source, after which the stream completes. */
public class FirstValueStream<T> extends EventStream<T> {
    public FirstValueStream(EventStream<T> source) {
        super(source.source.take(1));
    }
}
