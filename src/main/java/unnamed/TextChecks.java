/*
 * True when the text has a character left after String.trim.
 */
package unnamed;

/** Checks on typed text. */
public final class TextChecks {

    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
