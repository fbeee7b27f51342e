/*
 * Fills the about screen in onCreate from the package manager, Build and the default locale,
 * passing each value into a formatted string resource. The app name view is marked as an
 * accessibility heading.
 */
package com.torvodor.app.ui.help;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;

import java.util.Locale;

import unnamed.AboutBinding;
import unnamed.AccessibilityHeadingTag;
import unnamed.AppLogger;
import unnamed.BaseActivity;

/** About the app: its version, the phone it runs on and who makes it. */
public class AboutActivity extends BaseActivity {
    public AboutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's layout params are supplied by setContentView.
        binding = new AboutBinding(null, getLayoutInflater().inflate(R.layout.about, null));
        setContentView(binding.getRoot());
        new AccessibilityHeadingTag().set(binding.appName, true);
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warn("No package info: %s", e);
        }
        // A missing versionName leaves the placeholder empty instead of showing the word null.
        binding.softwareReleaseVersion.setText(getString(R.string.aboutVersion, version != null ? version : ""));
        binding.osVersion.setText(getString(R.string.aboutOsVersion, Build.VERSION.RELEASE));
        binding.phoneModel.setText(getString(R.string.aboutPhoneModel, Build.MODEL));
        // The country name is shown in the device's language, for example Germany in English and
        // Deutschland in German.
        binding.appCountry.setText(getString(R.string.aboutCountry, Locale.getDefault().getDisplayCountry()));
        binding.executePendingBindings();
    }
}
