/*
 * Stores each alarm's on/off flag in the PrefsProvider preferences under alarm_enabled_ plus the
 * id, and mirrors the signal loss flag into the static State that AlarmSettings also exposes. The
 * constructor loads that flag into State, so State reflects the stored value only after an
 * AlarmsManager has been built.
 */
package com.torvodor.app.core.alarms;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PrefsProvider;

/** Turns the alarms on and off by id (2 high, 3 low, 5 signal loss) in the settings. */
public class AlarmsManager {

    public static final int SIGNAL_LOSS = 5;

    public static final State state = new State();

    private final SharedPreferences prefs;

    public AlarmsManager(Context context) {
        prefs = PrefsProvider.get(context, false);
        state.signalLossEnabled = isAlarmEnabled(SIGNAL_LOSS);
    }

    public boolean isAlarmEnabled(int alarmId) {
        // An alarm never set reads as off.
        return prefs.getBoolean("alarm_enabled_" + alarmId, false);
    }

    public void setAlarmEnabled(int alarmId, boolean enabled) {
        prefs.edit().putBoolean("alarm_enabled_" + alarmId, enabled).apply();
        // Only signal loss is mirrored into State; other ids change just the stored flag.
        if (alarmId == SIGNAL_LOSS) {
            state.signalLossEnabled = enabled;
        }
    }

    public static final class State {
        public boolean notificationsEnabled = true;
        public boolean signalLossEnabled;
    }
}
