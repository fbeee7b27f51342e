/*
 * Arrays.asList returns a fixed-size list backed by the array: set works, but add and remove
 * throw.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class Lists {

    @SafeVarargs
    public static <T> List<T> listOf(T... values) {
        return Arrays.asList(values);
    }
}
