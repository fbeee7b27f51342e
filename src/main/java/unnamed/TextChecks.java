package unnamed;

/** Checks on typed text. */
public final class TextChecks {

    /** True when the text holds something besides white space. */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
