package unnamed;

import java.util.Objects;

/** Searching arrays. */
public final class zi {

    public static int a(Object value, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            if (Objects.equals(value, values[i])) {
                return i;
            }
        }
        return -1;
    }
}
