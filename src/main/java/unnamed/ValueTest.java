/*
 * Declares a predicate over an untyped value that answers with a boolean.
 */
package unnamed;

/** A test on values. */
public interface ValueTest {
    boolean apply(Object value);
}
