/*
 * Shows the parent password field and a submit button dispatched through DispatchingClickListener,
 * and creates the NumeraAccountClient that the handlers use. The validator, network check and
 * dialog fields are kept for those handlers.
 */
package com.torvodor.app.ui.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.network.NumeraAccountClient;
import com.torvodor.app.network.PasswordValidator;

import unnamed.BaseActivity;
import unnamed.DispatchingClickListener;
import unnamed.Extensions;

import javax.inject.Provider;

/** Asks for the parent's password of a minor's account and confirms it with the account server. */
public class ParentPasswordActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public EditText passwordEditText;
    public PasswordValidator passwordValidator = new PasswordValidator();
    /**
     * A Provider, so the connection is checked again on every get instead of once at creation.
     */
    public Provider<Boolean> networkAvailable = () -> Extensions.isNetworkAvailable(this);
    public NumeraAccountClient networkClient;
    public AlertDialog networkErrorDialog;
    public AlertDialog signingInDialog;

    public static final class Companion {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_password);
        // Built in onCreate, so the field is null before the activity is created.
        networkClient = new NumeraAccountClient(this);
        passwordEditText = findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(new DispatchingClickListener(1, this));
    }
}
