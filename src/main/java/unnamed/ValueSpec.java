/*
 * Holds an inclusive range and tests values against it: null fails, and with min 20 and max 500,
 * 500 passes and 501 fails.
 */
package unnamed;

/** The range, both ends included, that a typed number must lie in. */
public class ValueSpec<T extends Comparable<T>> {
    public final T min;
    public final T max;

    public ValueSpec(T min, T max) {
        this.min = min;
        this.max = max;
    }

    public final boolean contains(T value) {
        return value != null && value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
    }
}
