package unnamed;

/** The kinds of sensor exception the app stores; the stored index is the ordinal. */
public enum SasExceptionType {
    NONE(null),
    SENSOR_EXPIRED(SessionState.EXPIRED),
    SENSOR_TERMINATED(SessionState.TERMINATED);

    public final SessionState state;

    SasExceptionType(SessionState state) {
        this.state = state;
    }

    /** The last stored sensor exception. */
    public static final class Entry {
        public final SasExceptionType type;
        public final long time;
        public final long extra;
        public final SessionState state;

        public Entry(SasExceptionType type, long time, long extra) {
            this.type = type;
            this.time = time;
            this.extra = extra;
            this.state = type.state;
        }

        public String describe() {
            return "Last SAS exception " + type + " at " + time + " (" + extra + ")";
        }
    }
}
