/*
 * The write-only side of a value holder; each implementer decides what set does with null.
 */
package unnamed;

/** Receives a value. */
public interface MutableValue<T> {
    void set(T value);
}
