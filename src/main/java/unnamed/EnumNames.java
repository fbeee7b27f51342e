/*
 * Returns the first constant in array order whose name equals the text exactly, or null when none
 * does.
 */
package unnamed;

/** Enum constants by name. */
public final class EnumNames {

    public static Enum find(String name, Enum[] values) {
        for (Enum value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
