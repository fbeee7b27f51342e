/*
 * values(4) hands out a clone of FromFlow.VALUES, so callers cannot change the shared array, and
 * every other kind throws. ordinal(1) is 0 and ordinal(3) is 2.
 */
package unnamed;

/** Enums kept as ints: each kind's values are 1..n, and a value's ordinal is one less. */
public final class IntEnums {
    private IntEnums() {}

    public static int[] values(int kind) {
        if (kind == 4) {
            return FromFlow.VALUES.clone();
        }
        throw new IllegalArgumentException("Unknown int enum kind " + kind);
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
