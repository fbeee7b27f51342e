/*
 * firstOrError emits the subject's first item, or fails with NoSuchElementException if it
 * completes empty.
 */
package unnamed;

/** The first value that a stream holds or receives. */
public final class FirstValue<T> extends AsyncValue<T> {

    public FirstValue(ValueStream<T> stream) {
        super(stream.subject.firstOrError());
    }
}
