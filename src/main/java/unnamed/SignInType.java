/*
 * Records whether the user entered with an account or without one.
 */
package unnamed;

/** How the user entered the app: with an account or without one. */
public enum SignInType {
    SIGNIN_ACCOUNT,
    SIGNIN_ACCOUNTLESS
}
