package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collection helpers. */
public final class e40 {

    public static <T> List<T> I0(Collection<T> elements) {
        return new ArrayList<>(elements);
    }
}
