/*
 * Shared stream callbacks: one error logger for every failed stream, and the library's do-nothing
 * action under two names that refer to the same object.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/** Shared callbacks for streams. */
public final class Callbacks {
    public static final ErrorCallback ON_ERROR = new ErrorLogger();

    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;

    /** No action, under the name the message bars use. */
    public static final Action NONE = EMPTY_ACTION;

    public interface ErrorCallback extends Consumer<Throwable> {
    }
}
