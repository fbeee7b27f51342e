package unnamed;

/** Fixed values shared by the alarm notifications. */
public final class Defaults {

    /** Off and on times in milliseconds, starting with the delay before the first buzz. */
    public static final long[] vibratePattern = {0L, 500L, 250L, 500L, 250L, 500L};

    private Defaults() {}
}
