/*
 * Converts a number to the chosen kind with Java's primitive conversions.
 */
package unnamed;

/** Numbers read as the kind that is wanted. */
public final class NumberKinds {

    public static Number convert(Number number, NumberKind kind) {
        switch (kind) {
            case INT:
                // Narrowing truncates, so 3.9 becomes 3, and a long outside int range wraps.
                return number.intValue();
            case LONG:
                return number.longValue();
            case FLOAT:
                return number.floatValue();
            default:
                // DOUBLE and any later kind end here; a null kind throws NullPointerException at
                // the switch.
                return number.doubleValue();
        }
    }
}
