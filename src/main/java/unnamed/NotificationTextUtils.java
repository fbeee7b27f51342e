/*
 * Caps notification text at 5120 characters by cutting off the end; null or shorter text comes
 * back unchanged.
 */
package unnamed;

/** Text limits of notifications. */
public final class NotificationTextUtils {

    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
