/*
 * Declares a no-argument factory method that returns an untyped object.
 */
package unnamed;

/** Makes a new value each time it is asked. */
public interface ValueFactory {
    Object create();
}
