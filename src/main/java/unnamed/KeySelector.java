/*
 * Implementations return the key for a given value; nothing here fixes its type.
 */
package unnamed;

/** Gives the key of a value. */
public interface KeySelector {
    Object keyOf(Object value);
}
