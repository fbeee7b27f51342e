/*
 * Declares a single typed getter that callers use to read a value.
 */
package unnamed;

/** Gives the current value of something, such as a setting. */
public interface ValueProvider<T> {
    T get();
}
