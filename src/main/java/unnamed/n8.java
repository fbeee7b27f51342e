package unnamed;

import io.reactivex.rxjava3.internal.functions.ObjectHelper;

/** Checks of stream arguments: RxJava's ObjectHelper. */
public final class n8 {
    private n8() {
    }

    /** The value, if it is positive; else IllegalArgumentException naming it. */
    public static int Q(int value, String name) {
        return ObjectHelper.verifyPositive(value, name);
    }
}
