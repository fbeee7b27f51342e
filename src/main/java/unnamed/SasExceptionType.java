/*
 * Each kind names the SessionState it ends in; an Entry copies that state and builds its log line
 * once.
 */
package unnamed;

/** The kinds of stored sensor exception, stored by ordinal. */
public enum SasExceptionType {
    /**
     * Kinds are stored by ordinal, so new ones go at the end and none may be reordered. NONE has a
     * null state, so its Entry's state is null.
     */
    NONE(null),
    SENSOR_EXPIRED(SessionState.EXPIRED),
    SENSOR_TERMINATED(SessionState.TERMINATED);

    public final SessionState state;

    SasExceptionType(SessionState state) {
        this.state = state;
    }

    public static final class Entry {
        public final SessionState state;
        private final String description;

        public Entry(SasExceptionType type, long time, long extra) {
            state = type.state;
            description = "Last SAS exception " + type + " at " + time + " (" + extra + ")";
        }

        public String describe() {
            return description;
        }
    }
}
