/*
 * Sets the Do Not Disturb tutorial layout and gives its back button a click handler that holds
 * this screen.
 */
package com.torvodor.app.ui.help;

import android.os.Bundle;

import com.freestylelibre.app.cl.R;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;

/** How the serious-low alarm sounds through Do Not Disturb; its button goes back. */
public class DoNotDisturbTutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_not_disturb_tutorial_activity);
        findViewById(R.id.doNotDisturbBackButton).setOnClickListener(new ClickDispatcher(5, this));
    }
}
