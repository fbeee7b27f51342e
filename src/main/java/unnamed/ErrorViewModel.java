/*
 * An immutable title, message and retry action; ErrorStates fills the strings from resources and
 * passes the retry action through unchanged.
 */
package unnamed;

/** What the loading layout shows in place of a chart. */
public final class ErrorViewModel {
    public final String title;
    public final String message;
    public final RetryAction retryAction;

    public ErrorViewModel(String title, String message, RetryAction retryAction) {
        this.title = title;
        this.message = message;
        this.retryAction = retryAction;
    }
}
