/*
 * Classifies a password into one of four result codes, checked in order: empty, shorter than eight
 * characters, then missing a letter or a digit. Examples: "" gives EMPTY, "abc1" gives TOO_SHORT,
 * "abcdefgh" gives NEEDS_LETTER_AND_DIGIT and "abcdefg1" gives VALID.
 */
package com.torvodor.app.network;

/** The app's password rules: at least eight characters with a letter and a digit. */
public class PasswordValidator {
    public static final int EMPTY = 0;
    public static final int VALID = 1;
    public static final int TOO_SHORT = 2;
    public static final int NEEDS_LETTER_AND_DIGIT = 3;

    public int validate(CharSequence password) {
        if (password.length() == 0) {
            return EMPTY;
        }
        if (password.length() < 8) {
            return TOO_SHORT;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            // Character.isLetter and isDigit accept any Unicode letter or digit, not only ASCII
            // ones.
            letter |= Character.isLetter(password.charAt(i));
            digit |= Character.isDigit(password.charAt(i));
        }
        return letter && digit ? VALID : NEEDS_LETTER_AND_DIGIT;
    }
}
