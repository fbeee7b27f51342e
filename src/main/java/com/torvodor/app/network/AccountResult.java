package com.torvodor.app.network;

/** What the account server tells the app about an account. */
public final class AccountResult {
    private AccountResult() {}

    public static final class UserDetails {
        public final String firstName;
        public final String lastName;
        public final String email;
        public final String parentFirstName;
        public final String parentLastName;
        public final String country;
        public final String dateOfBirth;
        public final String accountId;
        public final String minorRule;

        public UserDetails(String firstName, String lastName, String email, String parentFirstName, String parentLastName,
                String country, String dateOfBirth, String accountId, String minorRule) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.parentFirstName = parentFirstName;
            this.parentLastName = parentLastName;
            this.country = country;
            this.dateOfBirth = dateOfBirth;
            this.accountId = accountId;
            this.minorRule = minorRule;
        }
    }
}
