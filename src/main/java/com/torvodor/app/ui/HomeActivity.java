/*
 * Shows the home layout inside the drawer screen and gives the DrawerActivity base class this
 * screen's identity, its navigation item and its layout. newIntent builds the intent that opens
 * it.
 */
package com.torvodor.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;

import unnamed.DrawerActivity;
import unnamed.Screen;

/** The launcher: the home screen of the navigation drawer. */
public class HomeActivity extends DrawerActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    public Screen screenName() {
        return Screen.HOME_ACTIVITY;
    }

    @Override
    public int navigationItemId() {
        return R.id.navigation_item_home;
    }

    @Override
    public int layoutId() {
        // Names the same layout that onCreate sets.
        return R.layout.activity_home;
    }
}
