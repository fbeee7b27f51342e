/*
 * Combines boolean check streams into one that is true only while every latest value is true; for
 * example, true and false give false.
 */
package unnamed;

import java.util.Arrays;

/** Combines streams of checks into one that holds while all of them hold. */
public final class StreamCombiner {

    @SafeVarargs
    public static EventStream<Boolean> combine(EventStream<Boolean>... checks) {
        return EventStream.combineAll(Arrays.asList(checks), values -> {
            for (Object value : values) {
                if (!(Boolean) value) return false;
            }
            return true;
        });
    }
}
