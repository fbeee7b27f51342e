/*
 * Shows the on/off switch and status text of one glucose alarm: the high alarm by default, the low
 * alarm when EXTRA_IS_LOW_ALARM is true. onCreate reads the current state from AlarmsManager into
 * alarmConfig and draws it before attaching any listeners, so drawing the initial state does not
 * run them. alarmConfig is the state shared between the switch listener and the click handler.
 * onResume refreshes the status dialog controller each time the screen comes back.
 */
package com.torvodor.app.ui.alarm.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.alarms.AlarmsManager;

import unnamed.BaseActivity;
import unnamed.BooleanSetting;
import unnamed.ClickDispatcher;
import unnamed.StatusDialogController;

/** Turns the high or the low glucose alarm (extra IS_LOW_ALARM) on and off. */
public class AlarmGlucoseSettingsActivity extends BaseActivity {

    public static final String EXTRA_IS_LOW_ALARM = "com.freestylelibre.app.cl.extras.IS_LOW_ALARM";

    public final AlarmConfig alarmConfig = new AlarmConfig();
    public int[] titleIds;
    public boolean isLowAlarm;
    public AlarmsManager alarmsManager;
    public BooleanSetting autoEnableSignalLoss;
    public AlertDialog signalLossDialog;
    public StatusDialogController statusDialogController;
    public CompoundButton alarmSwitch;
    public TextView alarmStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_glucose_settings_activity);
        // An intent without the extra opens the high alarm.
        isLowAlarm = getIntent().getBooleanExtra(EXTRA_IS_LOW_ALARM, false);
        // A single-entry array holding the title of the chosen alarm.
        titleIds = new int[] {isLowAlarm ? R.string.alarm_low_glucose : R.string.alarm_high_glucose};
        alarmsManager = new AlarmsManager(this);
        autoEnableSignalLoss = new BooleanSetting(this, "auto_enable_signal_loss", true);
        statusDialogController = new StatusDialogController(this);
        // The low alarm is read under id 3 and the high alarm under id 2; swapping them would show
        // the other alarm's state.
        alarmConfig.enabled = alarmsManager.isAlarmEnabled(isLowAlarm ? 3 : 2);
        ((TextView) findViewById(R.id.alarmTitle)).setText(titleIds[0]);
        alarmStatus = findViewById(R.id.alarmStatus);
        alarmSwitch = findViewById(R.id.alarmSwitch);
        if (alarmConfig.enabled) {
            applyAlarmOn();
        } else {
            applyAlarmOff();
        }
        // The switch flips alarmConfig first; the click handler then applies and stores it.
        alarmSwitch.setOnCheckedChangeListener((button, checked) -> alarmConfig.enabled = checked);
        alarmSwitch.setOnClickListener(new ClickDispatcher(3, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        statusDialogController.updateStatus();
    }

    /**
     * Sets both the switch and the text. Called before the listener is attached, it only draws the
     * state.
     */
    public void applyAlarmOn() {
        alarmSwitch.setChecked(true);
        alarmStatus.setText(R.string.alarm_on);
    }

    public void applyAlarmOff() {
        alarmSwitch.setChecked(false);
        alarmStatus.setText(R.string.alarm_off);
    }

    public static final class AlarmConfig {
        public boolean enabled;
        public String summary;
    }
}
