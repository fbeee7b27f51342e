/*
 * Keeps the session in two places, App.userToken in memory and the two settings files on disk;
 * signIn and clear update both.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.core.App;

/** The signed-in session: how the user signed in, the user token (secure settings) and the account's email. */
public class SessionManager {
    private final Context context;

    public SessionManager(Context context) {
        // Holds the application context when there is one, so a passed Activity is not kept alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSignInType(SignInType type) {
        PrefsProvider.get(context, false).edit().putString("sign_in_type", type.name()).apply();
    }

    public void signIn(String token, String email) {
        App.userToken = token;
        PrefsProvider.get(context, true).edit().putString("KEY_USER_TOKEN", token).apply();
        // A sign-in resets report_signout to false and always records SIGNIN_ACCOUNT as the
        // sign-in type.
        PrefsProvider.get(context, false).edit().putString("account_email", email).putBoolean("report_signout", false).apply();
        setSignInType(SignInType.SIGNIN_ACCOUNT);
    }

    public String getEmail() {
        return PrefsProvider.get(context, false).getString("account_email", null);
    }

    /** Ends the session, keeping the token as the previous one. */
    public void clear(boolean reportSignOut) {
        // The token is read before it is removed, so it survives under KEY_USER_TOKEN_PREVIOUS.
        String token = AppUtils.getUserToken(context);
        PrefsProvider.get(context, true).edit().putString("KEY_USER_TOKEN_PREVIOUS", token).remove("KEY_USER_TOKEN").apply();
        PrefsProvider.get(context, false).edit().remove("KEY_USER_TOKEN").remove("account_email").remove("sign_in_type")
                .putBoolean("report_signout", reportSignOut).apply();
        // The in-memory token is cleared too, so code that reads App.userToken sees no session.
        App.userToken = null;
    }
}
