package unnamed;

/** A value that can be read and set. */
public interface SettableValue<T> extends ReadableValue<T>, MutableValue<T> {
}
