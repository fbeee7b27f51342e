/*
 * Wraps one value of any type for passing along a stream.
 */
package unnamed;

/** A value passed along a stream. */
public final class StreamItem {
    public final Object value;

    public StreamItem(Object value) {
        this.value = value;
    }
}
