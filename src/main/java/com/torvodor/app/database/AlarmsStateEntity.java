/*
 * Plain mutable holder of alarm state, of which AlarmSettings keeps one static instance.
 */
package com.torvodor.app.database;

import unnamed.NotificationType;

/** The glucose alarms' stored state; arrays are indexed by NotificationType ordinal. */
public class AlarmsStateEntity {

    public boolean isSignalLossAlarmUserDismissed;
    public boolean isSignalLossEpisodeOngoing;
    public boolean isSignalLossAlarmCleared;
    public long lastHandledAt;
    /**
     * Sized by the count of NotificationType constants at creation; times start at 0 and flags
     * false.
     */
    public final long[] activeAt = new long[NotificationType.values().length];
    public final boolean[] userCleared = new boolean[NotificationType.values().length];
    public final long[] acknowledgedAt = new long[NotificationType.values().length];
}
