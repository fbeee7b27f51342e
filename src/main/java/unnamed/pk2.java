package unnamed;

import java.util.List;
import java.util.Map;

/** The logbook's entries: the lines of each day that has any, by day. */
public final class pk2 {
    public final Map<org.joda.time.LocalDate, List<String>> u;

    public pk2(Map<org.joda.time.LocalDate, List<String>> u) {
        this.u = u;
    }
}
