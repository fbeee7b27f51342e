/*
 * The read side of a value; SettableValue pairs it with MutableValue.
 */
package unnamed;

/** Gives a value when asked. */
public interface ReadableValue<T> {
    T get();
}
