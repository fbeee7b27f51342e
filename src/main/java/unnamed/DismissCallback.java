/*
 * One no-argument callback run after a dialog closes.
 */
package unnamed;

/** Told that a dialog was closed. */
public interface DismissCallback {
    void invoke();
}
