/*
 * Logs any load error under one message and does nothing else; the one shared INSTANCE works
 * because it holds no state.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Logs a failed load; the screen keeps what it showed. */
public final class DefaultErrorHandler implements Consumer<Throwable> {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    @Override
    public void accept(Throwable error) {
        AppLogger.error(error, "Loading failed");
    }
}
