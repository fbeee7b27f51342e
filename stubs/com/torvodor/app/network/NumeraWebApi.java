// Stand-in for the account server (a sign-in service, not rebuilt): keeps a run's accounts in memory.
package com.torvodor.app.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NumeraWebApi {
    public static final int OK = 0;
    public static final int ACCOUNT_EXISTS = 2;
    public static final int BAD_CREDENTIALS = 3;
    public static final int UNKNOWN_ACCOUNT = 4;
    public static final int INVALID_TOKEN = 5;
    public static final int INVALID_VERSION = 6;

    public static int minimumVersion = 0;

    private static final Map<String, Account> accounts = new HashMap<>();

    private static final class Account {
        AuthenticationResult details;
        String password;
        String token;
    }

    public static final class NumeraResponse<T> {
        public final int status;
        private final T result;

        NumeraResponse(int status, T result) {
            this.status = status;
            this.result = result;
        }

        public T getResult() {
            return result;
        }
    }

    public static final class AuthenticationResult {
        public String firstName;
        public String lastName;
        public String email;
        public String parentFirstName;
        public String parentLastName;
        public String country;
        public String dateOfBirth;
        public String accountId;
        public String minorRule;
        public String userToken;
    }

    private static String key(String login) {
        return login == null ? "" : login.trim().toLowerCase();
    }

    public synchronized NumeraResponse<Boolean> register(String firstName, String lastName, String email, String mobile,
            String username, String password, String dateOfBirth, String country, boolean optedIn) {
        String login = key(email != null ? email : username);
        if (login.isEmpty() || accounts.containsKey(login)) {
            return new NumeraResponse<>(ACCOUNT_EXISTS, false);
        }
        Account account = new Account();
        AuthenticationResult details = new AuthenticationResult();
        details.firstName = firstName;
        details.lastName = lastName;
        details.email = email;
        details.country = country;
        details.dateOfBirth = dateOfBirth;
        details.accountId = UUID.randomUUID().toString();
        account.details = details;
        account.password = password;
        accounts.put(login, account);
        return new NumeraResponse<>(OK, true);
    }

    public synchronized NumeraResponse<AuthenticationResult> authenticate(String login, String password) {
        Account account = accounts.get(key(login));
        if (account == null || !account.password.equals(password)) {
            return new NumeraResponse<>(BAD_CREDENTIALS, null);
        }
        account.token = UUID.randomUUID().toString();
        account.details.userToken = account.token;
        return new NumeraResponse<>(OK, account.details);
    }

    public synchronized NumeraResponse<Boolean> requestPasswordReset(String email) {
        return accounts.containsKey(key(email)) ? new NumeraResponse<>(OK, true) : new NumeraResponse<>(UNKNOWN_ACCOUNT, false);
    }

    public synchronized NumeraResponse<Boolean> checkPassword(String token, String password) {
        Account account = byToken(token);
        if (account == null) {
            return new NumeraResponse<>(INVALID_TOKEN, false);
        }
        return account.password.equals(password) ? new NumeraResponse<>(OK, true) : new NumeraResponse<>(BAD_CREDENTIALS, false);
    }

    public synchronized NumeraResponse<Boolean> deleteAccount(String token, String password) {
        NumeraResponse<Boolean> check = checkPassword(token, password);
        if (check.status == OK) {
            accounts.values().remove(byToken(token));
        }
        return check;
    }

    public NumeraResponse<Boolean> checkVersion(int versionCode) {
        return versionCode >= minimumVersion ? new NumeraResponse<>(OK, true) : new NumeraResponse<>(INVALID_VERSION, false);
    }

    private Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }
}
