package unnamed;

/** Text limits of notifications. */
public final class NotificationTextUtils {

    /** Longer texts are cut to this many characters before they are posted. */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private NotificationTextUtils() {}

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
