/*
 * Shows the first setup screen with a start button dispatched through DispatchingClickListener.
 * When request 1 returns RESULT_OK with a valid countryCode, it starts NameAndBirthDateActivity
 * with that code.
 */
package com.torvodor.app.ui.apptour;

import android.content.Intent;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

import java.util.regex.Pattern;

import unnamed.BaseActivity;
import unnamed.DispatchingClickListener;

/** The first screen of a new user: its button picks the country, then the setup goes on. */
public class AppTourActivity extends BaseActivity {
    /**
     * matches needs the whole string to be two capital ASCII letters: "US" passes, while "us",
     * "USA" and "U1" do not.
     */
    public static final Pattern PATTERN = Pattern.compile("[A-Z]{2}");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour);
        findViewById(R.id.getStarted).setOnClickListener(new DispatchingClickListener(2, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent gives no country, so nothing starts.
        String country = data != null ? data.getStringExtra("countryCode") : null;
        if (requestCode == 1 && resultCode == RESULT_OK && country != null && PATTERN.matcher(country).matches()) {
            startActivity(new Intent(this, NameAndBirthDateActivity.class).putExtra("countryCode", country));
        }
    }
}
