/*
 * Carries an app error code together with the failure that caused it. The message is passed as
 * null, so getMessage returns null rather than the cause's text.
 */
package unnamed;

/** An error of the app with its code; the error it wraps is its cause. */
public class AppError extends Exception {
    public enum Code {
        NS_UNEXPECTED
    }

    public final Code code;

    public AppError(Code code, Throwable cause) {
        super(null, cause);
        this.code = code;
    }
}
