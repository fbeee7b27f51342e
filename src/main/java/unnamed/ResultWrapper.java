/*
 * Success means only that no exception was given. result may still be null, and a result given
 * together with an exception is kept but reported as failed.
 */
package unnamed;

/** The outcome of a finished task: its result, or the exception it failed with. */
public final class ResultWrapper {
    private final Object result;
    private final Exception exception;

    public ResultWrapper(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
