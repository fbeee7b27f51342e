/*
 * Predicate on an untyped value; implementers cast inside evaluate.
 */
package unnamed;

/** Decides whether a value passes. */
public interface Condition {
    boolean evaluate(Object value);
}
