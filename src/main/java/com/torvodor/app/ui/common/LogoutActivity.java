/*
 * Sets up the sign-out layout and gives both click listeners a reference to this screen.
 * trackEvent sends a named event with no parameters through the inherited analytics field.
 */
package com.torvodor.app.ui.common;

import android.app.AlertDialog;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.DispatchingClickListener;

/** Sign-out: its button ends the session, its back button leaves the screen. */
public class LogoutActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public AlertDialog signOutDialog;

    public static final class Companion {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        findViewById(R.id.signOut).setOnClickListener(new ClickDispatcher(4, this));
        findViewById(R.id.back).setOnClickListener(new DispatchingClickListener(3, this));
    }

    public void trackEvent(String name) {
        // Throws if analytics has not been set by the time this is called.
        analytics.event(name).log();
    }
}
