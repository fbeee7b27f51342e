/*
 * Sends each stream error to the app log and does not rethrow it.
 */
package unnamed;

/** Logs a stream's failure. */
public class ErrorLogger implements Callbacks.ErrorCallback {
    @Override
    public void accept(Throwable error) {
        AppLogger.error(error);
    }
}
