package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Stream callbacks: e reports a failure that nothing handles to RxJava's error handler. */
public final class v41 {
    public static final l e = CommonUtils::onError;

    public interface l extends Consumer<Throwable> {
    }
}
