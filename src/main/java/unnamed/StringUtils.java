/*
 * Blank checks and trimming for any CharSequence.
 */
package unnamed;

/** Small text helpers. */
public final class StringUtils {

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static CharSequence trim(CharSequence text) {
        // The text must not be null. An all-whitespace input ends with start equal to end and
        // returns an empty sequence, while "  ab " gives "ab".
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
