package com.torvodor.app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.torvodor.app.services.GlucoseAlarmService;

/**
 * Opened by the alarm notifications' intents (tap, Dismiss, swipe away): hands the intent to
 * GlucoseAlarmService and closes without showing anything.
 */
public class AlarmTrampolineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlucoseAlarmService.enqueueWork(this, getIntent());
        finish();
    }
}
