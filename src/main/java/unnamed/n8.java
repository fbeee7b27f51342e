package unnamed;

import io.reactivex.rxjava3.internal.functions.ObjectHelper;

/** Checks of stream arguments: RxJava's ObjectHelper. */
public final class n8 {

    public static int Q(int value, String name) {
        return ObjectHelper.verifyPositive(value, name);
    }
}
