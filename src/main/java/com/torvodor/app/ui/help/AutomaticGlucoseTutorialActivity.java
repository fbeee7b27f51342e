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

    public static final String EXTRA_FROM_SETUP = "com.freestylelibre.app.cl.extras.FROM_SETUP";

    public static Intent defaultIntent(Context context, boolean fromSetup) {
        return new Intent(context, AutomaticGlucoseTutorialActivity.class).putExtra(EXTRA_FROM_SETUP, fromSetup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.automatic_glucose_tutorial);
        ExternalIntentRequest request = new ExternalIntentRequest(getIntent(), this);
        ((TextView) findViewById(R.id.tutorial_title)).setText(request.getTitle());
        ((TextView) findViewById(R.id.tutorial_message)).setText(request.getMessage());
        findViewById(R.id.tutorial_close).setOnClickListener(v -> {
            if (getIntent().getBooleanExtra(EXTRA_FROM_SETUP, false)) {
                setResult(RESULT_OK);
            }
            finish();
        });
    }
}
