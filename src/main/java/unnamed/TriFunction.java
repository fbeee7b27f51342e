/*
 * Declares a three-argument formatting callback with untyped arguments and an untyped result.
 */
package unnamed;

/** Makes a text from a low and a high value and their unit. */
public interface TriFunction {
    Object formatRange(Object low, Object high, Object unit);
}
