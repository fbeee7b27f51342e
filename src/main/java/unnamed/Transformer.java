/*
 * Declares a one-method conversion from one untyped value to another.
 */
package unnamed;

/** Turns a value into another. */
public interface Transformer {
    Object transform(Object value);
}
