/*
 * Opens only to pass the intent that started it to GlucoseAlarmService, then finishes at once
 * without setting a layout, so it shows nothing.
 */
package com.torvodor.app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.torvodor.app.services.GlucoseAlarmService;

/** Hands the alarm notifications' intents to GlucoseAlarmService and closes. */
public class AlarmTrampolineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlucoseAlarmService.enqueueWork(this, getIntent());
        finish();
    }
}
