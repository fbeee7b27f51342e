/*
 * Groups the account server's answer types, and the private constructor keeps the outer class from
 * being instantiated.
 */
package com.torvodor.app.network;

/** What the account server tells the app about an account. */
public final class AccountResult {
    private AccountResult() {}

    public static final class UserDetails {
        public final String email;

        /**
         * Of the nine values passed in, only email is kept.
         */
        public UserDetails(String firstName, String lastName, String email, String parentFirstName, String parentLastName,
                String country, String dateOfBirth, String accountId, String minorRule) {
            this.email = email;
        }
    }
}
