/*
 * Concatenates two texts around a separator; a null part appears as "null".
 */
package unnamed;

/** Joins texts with a separator between them. */
public final class TextJoiner {

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
