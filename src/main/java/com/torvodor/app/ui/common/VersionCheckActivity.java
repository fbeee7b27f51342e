/*
 * Runs the version check from onCreate. It reads the installed version code and sends it through
 * NumeraAccountClient. A failure's error goes to a UiResultConsumer; otherwise home opens and this
 * screen closes. openUpdate sends the user to the market listing for this package and closes the
 * screen.
 */
package com.torvodor.app.ui.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.network.NumeraAccountClient;
import com.torvodor.app.ui.HomeActivity;

import unnamed.BaseActivity;
import unnamed.RequestResult;
import unnamed.UiResultConsumer;

/** Asks the account server whether this app version is still served; home follows when it is. */
public class VersionCheckActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_check);
        checkVersion();
    }

    public void checkVersion() {
        int versionCode;
        try {
            // getLongVersionCode needs API 28; the int cast keeps only the low 32 bits, which are
            // the whole code unless versionCodeMajor is set.
            versionCode = (int) getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, version 0 is reported to the server.
            versionCode = 0;
        }
        RequestResult<Boolean> result = new NumeraAccountClient(this).checkVersion(versionCode);
        if (result instanceof RequestResult.Failure) {
            new UiResultConsumer(0, this).accept(((RequestResult.Failure) result).getError());
            return;
        }
        // Any result that is not a Failure leads home, whatever its Boolean value.
        startActivity(HomeActivity.newIntent(this));
        finish();
    }

    public void openUpdate() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        finish();
    }
}
