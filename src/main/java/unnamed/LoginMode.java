/*
 * Only NONE exists, so every login mode is the plain sign-in case.
 */
package unnamed;

/** Why the login screen is shown; NONE is a plain sign-in. */
public enum LoginMode {
    NONE
}
