package com.torvodor.app.database;

import unnamed.NotificationType;

/**
 * The stored state of the glucose alarms: per alarm type when it became active, whether the user
 * cleared it and when it was acknowledged (0 = never), the signal-loss episode flags and the time
 * the last alarm was handled. Arrays are indexed by NotificationType ordinal.
 */
public class AlarmsStateEntity {

    public boolean isSignalLossAlarmUserDismissed;
    public boolean isSignalLossEpisodeOngoing;
    public boolean isSignalLossAlarmCleared;
    public long lastHandledAt;
    public final long[] activeAt = new long[NotificationType.values().length];
    public final boolean[] userCleared = new boolean[NotificationType.values().length];
    public final long[] acknowledgedAt = new long[NotificationType.values().length];
}
