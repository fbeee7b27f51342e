package unnamed;

/** Enum constants by name, and a test on values. */
public final class wm3 {
    private wm3() {
    }

    /** Tests a value. */
    public interface b {
        boolean apply(Object value);
    }

    public static final class c {
        private c() {
        }

        /** The constant of that name, or null when there is none. */
        public static Enum a(String name, Enum[] values) {
            for (Enum value : values) {
                if (value.name().equals(name)) {
                    return value;
                }
            }
            return null;
        }
    }
}
