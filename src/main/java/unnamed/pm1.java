package unnamed;

/** Kotlin's checks under their short names: see Intrinsics. */
public final class pm1 extends Intrinsics {

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void f(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void m(String name) {
        throwUninitializedPropertyAccessException(name);
    }
}
