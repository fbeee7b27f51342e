package unnamed;

/** A value handed on once it is available. */
public interface ValueWrapper extends ValueProvider<Object> {
}
