/*
 * SasExceptionType maps its stored kinds onto these two states.
 */
package unnamed;

/** The state a sensor session ended in. */
public enum SessionState {
    EXPIRED,
    TERMINATED
}
