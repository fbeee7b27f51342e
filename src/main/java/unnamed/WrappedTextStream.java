/*
 * Adds no behaviour; construction passes straight to WrappedStream.
 */
package unnamed;

/** A shared stream of a text field's changes: see WrappedStream. */
public class WrappedTextStream<T> extends WrappedStream<T> {
    public WrappedTextStream(EventStream<T> source) {
        super(source);
    }
}
