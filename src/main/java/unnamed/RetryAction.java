/*
 * A single-method interface, so a lambda or a method reference can serve as one.
 */
package unnamed;

/** Runs a failed or empty load again. */
public interface RetryAction {
    void run();
}
