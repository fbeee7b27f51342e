package unnamed;

/** Numbers read as the kind that is wanted. */
public final class z51 {

    public static Number c(Number number, i61 kind) {
        switch (kind) {
            case INT:
                return number.intValue();
            case LONG:
                return number.longValue();
            case FLOAT:
                return number.floatValue();
            default:
                return number.doubleValue();
        }
    }
}
