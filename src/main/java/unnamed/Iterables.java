/*
 * A Collection of three items gives 3; any other Iterable gives defaultSize without being
 * iterated.
 */
package unnamed;

import java.util.Collection;

/** Size of an iterable when it is known. */
public final class Iterables {

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
