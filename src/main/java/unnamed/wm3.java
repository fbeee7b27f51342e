package unnamed;

/** Enum constants by name, and a test on values. */
public final class wm3 {

    public interface b {
        boolean apply(Object value);
    }

    public static final class c {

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
