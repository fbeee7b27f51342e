/*
 * Holds alarm configuration as static objects shared across the app, plus a per-instance
 * AlarmStateStore built from the context. state is the same object as AlarmsManager.state, so a
 * change through either name is seen through both; alarmsState starts as an empty entity with
 * flags false and times zero.
 */
package com.torvodor.app.core.alarms;

import android.content.Context;

import com.torvodor.app.database.AlarmsStateEntity;

import unnamed.AlarmStateStore;

/** The glucose alarms' sounds, on/off state and stored state (through stateStore). */
public class AlarmSettings {

    public static final AlarmConfig alarmConfig = new AlarmConfig();
    public static final AlarmsManager.State state = AlarmsManager.state;
    public static AlarmsStateEntity alarmsState = new AlarmsStateEntity();

    public final AlarmStateStore stateStore;

    public AlarmSettings(Context context) {
        stateStore = new AlarmStateStore(context);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Sound type per alarm: 0 plays the app's own tone, any other value the system sound. */
    public static final class AlarmConfig {
        /**
         * The sound types start at 0, so each alarm plays the app's own tone until one is set.
         */
        public int highSoundType;
        public int lowSoundType;
        public int signalLossSoundType;
    }
}
