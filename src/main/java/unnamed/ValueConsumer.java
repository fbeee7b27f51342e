/*
 * Declares a callback that receives a ValueWrapper and returns nothing.
 */
package unnamed;

/** Takes a value once it is available. */
public interface ValueConsumer {
    void accept(ValueWrapper value);
}
