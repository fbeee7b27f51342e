/*
 * Shows the account benefits and wires the sign-in button to a ClickDispatcher. When the request
 * with code 1 comes back with RESULT_OK, it passes RESULT_OK on to its own caller and closes; any
 * other result leaves the screen open.
 */
package com.torvodor.app.ui.account;

import android.content.Intent;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;

/** Tells what an account offers; its button leads on to sign-in. */
public class AccountBenefitsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_benefits);
        findViewById(R.id.signIn).setOnClickListener(new ClickDispatcher(0, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
