/*
 * Shows a title and a message taken from the launching intent through ExternalIntentRequest, with
 * a close button that finishes the screen.
 */
package com.torvodor.app.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;

import unnamed.BaseActivity;
import unnamed.ExternalIntentRequest;

/** Explains automatic glucose readings. */
public class AutomaticGlucoseTutorialActivity extends BaseActivity {

    public static Intent defaultIntent(Context context, boolean fromSetup) {
        return new Intent(context, AutomaticGlucoseTutorialActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.automatic_glucose_tutorial);
        ExternalIntentRequest request = new ExternalIntentRequest(getIntent(), this);
        ((TextView) findViewById(R.id.tutorial_title)).setText(request.getTitle());
        ((TextView) findViewById(R.id.tutorial_message)).setText(request.getMessage());
        // Closing only finishes the screen; no result is set, so a caller waiting for one gets
        // RESULT_CANCELED.
        findViewById(R.id.tutorial_close).setOnClickListener(v -> finish());
    }
}
