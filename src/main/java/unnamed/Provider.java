package unnamed;

/** Hands out one dependency of the app's component each time it is asked. */
public interface Provider<T> {
    T get();
}
