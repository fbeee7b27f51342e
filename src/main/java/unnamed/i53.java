package unnamed;

/** A provider of one injected value, under the short name that the screens' fields use. */
public interface i53<T> extends Provider<T> {
}
