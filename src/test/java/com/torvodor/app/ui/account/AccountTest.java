package com.torvodor.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.common.LogoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AgreementType;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void register(String email, String password) {
        Intent intent = new Intent().putExtra("firstName", "Ada").putExtra("lastName", "Lovelace").putExtra("countryCode", "GB");
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        registration.getEmailEditText().setText(email);
        registration.getPasswordEditText().setText(password);
        registration.findViewById(R.id.register).performClick();
        assertTrue(registration.isFinishing());
    }

    private static AccountLoginActivity signIn(String email, String password) {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.emailEditText.setText(email);
        login.passwordEditText.setText(password);
        login.findViewById(R.id.submit).performClick();
        return login;
    }

    @Test
    public void registeredAccountSignsInAndKeepsItsToken() {
        register("ada@example.com", "engine1843");
        AccountLoginActivity login = signIn("ada@example.com", "engine1843");
        assertTrue(login.isFinishing());
        App.userToken = null;
        String token = AppUtils.loadUserToken(login, true);
        assertNotNull(token);
        assertEquals("ada@example.com", App.sessionManager.getEmail());
    }

    @Test
    public void badInputShowsItsErrorsAndDoesNotSignIn() {
        AccountLoginActivity login = signIn("not-an-email", "short");
        assertEquals(login.getString(R.string.invalidEmailAddressErrorMessage), login.emailEditText.getError().toString());
        assertEquals(login.getString(R.string.invalidPasswordErrorMessage), login.passwordEditText.getError().toString());
        assertNull(AppUtils.getUserToken(login));

        register("bob@example.com", "builder2024");
        login = signIn("bob@example.com", "wrongpass99");
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.wrongEmailOrPassword), login.passwordEditText.getError().toString());
    }

    @Test
    public void offlineSignInOnlyShowsTheMessage() {
        register("cy@example.com", "offline2025");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login.emailEditText.setText("cy@example.com");
        login.passwordEditText.setText("offline2025");
        login.findViewById(R.id.submit).performClick();
        assertFalse(login.isFinishing());
        assertNull(AppUtils.getUserToken(login));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void passwordResetChecksTheAddress() {
        register("dee@example.com", "resetme2025");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.showPasswordReset();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText email = dialog.findViewById(R.id.ll_alertDialog_email);
        email.setText(" malformed ");
        dialog.findViewById(R.id.ll_alertDialog_send).performClick();
        assertEquals(login.getString(R.string.invalidEmailAddressErrorMessage), email.getError().toString());
        email.setText(" dee@example.com ");
        dialog.findViewById(R.id.ll_alertDialog_send).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("dee@example.com", login.lastResetEmail);
    }

    @Test
    public void signOutClearsTheSessionAndAgreements() {
        register("eve@example.com", "signout2025");
        AccountLoginActivity login = signIn("eve@example.com", "signout2025");
        String token = AppUtils.getUserToken(login);
        App.agreementRepository.accept(AgreementType.TERMS_OF_USE);
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        logout.findViewById(R.id.signOut).performClick();
        assertNull(AppUtils.getUserToken(logout));
        assertEquals(token, AppUtils.getPreviousUserToken(logout));
        assertTrue(AppUtils.shouldReportSignOut(logout));
        assertFalse(App.agreementRepository.getAgreement(AgreementType.TERMS_OF_USE).accepted);
        assertTrue(logout.signOutDialog.isShowing());
    }
}
