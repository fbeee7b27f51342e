/*
 * Tests build each screen with Robolectric, type into its fields and click its buttons. They then
 * read field errors, the latest alert dialog, and the session values kept by AppUtils. Every
 * sign-in first registers its address, so only the password passed to signIn decides between
 * success and a wrong-password error.
 */
package com.torvodor.app.ui.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.common.LogoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Registers the email with pass1234, then signs in. */
    private static AccountLoginActivity signIn(String email, String password, boolean online) {
        var registration = Robolectric.buildActivity(RegistrationActivity.class, new Intent().putExtra("firstName", "Ada")).setup().get();
        registration.getEmailEditText().setText(email);
        registration.getPasswordEditText().setText("pass1234");
        registration.findViewById(R.id.register).performClick();
        var login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // Clearing the active network on the shadow ConnectivityManager makes the login screen see
        // no connection.
        if (!online) shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login.emailEditText.setText(email);
        login.passwordEditText.setText(password);
        login.findViewById(R.id.submit).performClick();
        return login;
    }

    private static void assertShown(Activity screen, int text, CharSequence shown) {
        // String.valueOf turns a missing error into "null", so the assert fails with a message
        // instead of throwing.
        assertEquals(screen.getString(text), String.valueOf(shown));
    }

    @Test
    public void registeredAccountSignsInAndKeepsToken() {
        var login = signIn("ada@x.org", "pass1234", true);
        assertTrue(login.isFinishing());
        // With the in-memory token cleared, a non-null result from loadUserToken must come from
        // what sign-in stored.
        App.userToken = null;
        assertNotNull(AppUtils.loadUserToken(login, true));
    }

    @Test
    public void badInputWrongPasswordAndOfflineDoNotSignIn() {
        // Both "no-email" and "short" are refused, each with an error on its own field.
        var login = signIn("no-email", "short", true);
        assertShown(login, R.string.invalidEmailAddressErrorMessage, login.emailEditText.getError());
        assertShown(login, R.string.invalidPasswordErrorMessage, login.passwordEditText.getError());
        // This address was registered with pass1234, so wrong1234 gives the wrong email or
        // password error on the password field.
        login = signIn("bob@x.org", "wrong1234", true);
        assertShown(login, R.string.wrongEmailOrPassword, login.passwordEditText.getError());
        login = signIn("cy@x.org", "pass1234", false);
        assertShown(login, R.string.networkNotConnectedSetup, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // None of the three attempts leaves a token.
        assertNull(AppUtils.getUserToken(login));
    }

    @Test
    public void passwordResetChecksTrimmedAddress() {
        // With an empty password the login screen stays open, and the reset dialog is shown on it.
        var login = signIn("dee@x.org", "", true);
        login.showPasswordReset();
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText email = dialog.findViewById(R.id.ll_alertDialog_email);
        email.setText(" malformed ");
        dialog.findViewById(R.id.ll_alertDialog_send).performClick();
        assertShown(login, R.string.invalidEmailAddressErrorMessage, email.getError());
        // The spaced address passes, so it is trimmed before the check; the dialog closes and a
        // new dialog reports that the request was sent.
        email.setText(" dee@x.org ");
        dialog.findViewById(R.id.ll_alertDialog_send).performClick();
        assertFalse(dialog.isShowing());
        assertShown(login, R.string.resetRequestSent, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void signOutClearsTheSessionAndAgreements() {
        var token = AppUtils.getUserToken(signIn("eve@x.org", "pass1234", true));
        App.agreementRepository.accept(AgreementType.TERMS_OF_USE);
        var logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        logout.findViewById(R.id.signOut).performClick();
        // The negative button cancels: after the main looper runs its posted work, the token and
        // the terms acceptance are unchanged.
        logout.signOutDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, AppUtils.getUserToken(logout));
        assertTrue(App.agreementRepository.getAgreement(AgreementType.TERMS_OF_USE).accepted);
        logout.findViewById(R.id.signOut).performClick();
        // Confirming clears the token but keeps it as the previous token, marks the sign-out for
        // reporting, withdraws the terms and finishes the screen.
        logout.signOutDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppUtils.getUserToken(logout));
        assertEquals(token, AppUtils.getPreviousUserToken(logout));
        assertTrue(AppUtils.shouldReportSignOut(logout));
        assertFalse(App.agreementRepository.getAgreement(AgreementType.TERMS_OF_USE).accepted);
        assertTrue(logout.isFinishing());
    }
}
