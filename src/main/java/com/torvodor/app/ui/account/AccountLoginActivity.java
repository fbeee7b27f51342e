/*
 * Runs the sign-in screen. onCreate reads the title extra, builds a NumeraAccountClient and wires
 * the submit button, the forgot-password link and the terms link. startLogin checks the network,
 * shows a progress dialog around networkClient.signIn, and then either returns RESULT_OK or marks
 * the password field. showPasswordReset builds the reset dialog, whose EmailResetCallback uses the
 * same client and writes the last entered address back to lastResetEmail. The email and password
 * validity flags live in BooleanDelegate objects keyed by the names in delegatedProperties.
 */
package com.torvodor.app.ui.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.network.AccountResult;
import com.torvodor.app.network.NumeraAccountClient;
import com.torvodor.app.network.PasswordValidator;
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity;

import unnamed.AgreementType;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.DialogHelper;
import unnamed.DispatchingClickListener;
import unnamed.EmailResetCallback;
import unnamed.Extensions;
import unnamed.LoginMode;
import unnamed.NavigationHelper;
import unnamed.RequestResult;
import unnamed.TaskScope;
import unnamed.TextLinkifier;

/** Sign-in with email and password; the password reset dialog and the terms are reached from here. */
public class AccountLoginActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Index 0 is the key for the email flag and index 1 the key for the password flag.
     */
    public static final String[] delegatedProperties = {"emailValid", "passwordValid"};

    public EditText emailEditText;
    public EditText passwordEditText;
    public PasswordValidator passwordValidator = new PasswordValidator();
    public NumeraAccountClient networkClient;
    public final BooleanDelegate emailValidDelegate = new BooleanDelegate();
    public final BooleanDelegate passwordValidDelegate = new BooleanDelegate();
    public AlertDialog signingInDialog;
    /**
     * Null until a reset dialog reports an address; after that it prefills the next dialog.
     */
    public String lastResetEmail;

    public static final class Companion {
        public static Intent createIntent(Context context, int titleRes, LoginMode mode) {
            // The mode is sent as its name, so the reader has to turn the string back into a
            // LoginMode.
            return new Intent(context, AccountLoginActivity.class).putExtra("title", titleRes).putExtra("loginMode", mode.name());
        }
    }

    public static final class BooleanDelegate {
        private boolean value;

        /**
         * The property argument is ignored; each delegate holds one flag, which is false until
         * set.
         */
        public Object getValue(Object property) {
            return value;
        }

        public void setValue(Object property, boolean value) {
            this.value = value;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        // Falls back to the normal sign-in title when the caller gave none.
        setTitle(getIntent().getIntExtra("title", R.string.normal_user_login_text));
        networkClient = new NumeraAccountClient(this);
        emailEditText = findViewById(R.id.email);
        passwordEditText = findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(new DispatchingClickListener(0, this));
        findViewById(R.id.forgotPassword).setOnClickListener(v -> showPasswordReset());
        TextLinkifier.setClickableSpans(findViewById(R.id.termsLink), this, new ClickDispatcher(1, this));
    }

    public boolean isEmailValid() {
        // The stored flag comes back as a boxed Object and is unboxed here.
        return (Boolean) emailValidDelegate.getValue(delegatedProperties[0]);
    }

    public void setEmailValid(boolean valid) {
        emailValidDelegate.setValue(delegatedProperties[0], valid);
    }

    public void setPasswordValid(boolean valid) {
        passwordValidDelegate.setValue(delegatedProperties[1], valid);
    }

    public void logMessage(String tag, String message) {
        // Without a tag, the event is logged under "AccountLogin".
        Extensions.logEvent(tag != null ? tag : "AccountLogin", message);
    }

    public void showAgreement(AgreementType type) {
        startActivity(AgreementBottomSheetActivity.Companion.createIntent(this, type));
    }

    /** Signs in with the entered email and password; offline, only the given message shows. */
    public void startLogin(int offlineMessage, boolean... options) {
        // When offline, only the message dialog shows; no progress dialog appears and no request
        // starts.
        if (!Extensions.isNetworkAvailable(this)) {
            DialogHelper.messageDialog(this, 0, offlineMessage, NavigationHelper.DISMISS_LISTENER).show();
            return;
        }
        // The progress dialog stays up while signIn runs. The email is trimmed, but the password
        // is sent exactly as typed, spaces included.
        signingInDialog = DialogHelper.progressDialog(this, R.string.signingIn, 24).show();
        RequestResult<AccountResult.UserDetails> result =
                networkClient.signIn(emailEditText.getText().toString().trim(), passwordEditText.getText().toString());
        // The dialog is dismissed before either outcome is handled.
        signingInDialog.dismiss();
        if (result instanceof RequestResult.Success) {
            logMessage(null, "signed in");
            setResult(RESULT_OK);
            finish();
        } else {
            // Any non-success result, whatever its cause, shows the same wrong email or password
            // error on the password field.
            passwordEditText.setError(getString(R.string.wrongEmailOrPassword));
        }
    }

    public void showPasswordReset() {
        View view = getLayoutInflater().inflate(R.layout.dialog_password_reset, null);
        // The dialog's email field is filled from lastResetEmail, so it is empty the first time.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.ll_alertDialog_email)).setText(lastResetEmail);
        view.findViewById(R.id.ll_alertDialog_cancel).setOnClickListener(v -> dialog.dismiss());
        // The network check is a lambda, so it is evaluated when send is pressed, not when the
        // dialog opens.
        EmailResetCallback callback = new EmailResetCallback(view, email -> lastResetEmail = (String) email,
                () -> Extensions.isNetworkAvailable(this), this, new TaskScope(Extensions.lifecycleScope(this)), networkClient);
        ((Button) view.findViewById(R.id.ll_alertDialog_send)).setOnClickListener(v -> callback.invoke(dialog, null));
        dialog.show();
    }
}
