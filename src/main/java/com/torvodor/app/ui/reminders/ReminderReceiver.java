/*
 * Handles a reminder broadcast by loading the timer or alarm named in the intent, posting a
 * notification that opens the reminder list, and saving the reminder. A timer is switched off and
 * its expiry cleared before saving; an alarm is saved as loaded. The interactor is released in
 * finally on every path, including the early returns.
 */
package com.torvodor.app.ui.reminders;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.TimerEntity;

import unnamed.AppLogger;
import unnamed.NotificationCompatBuilder;
import unnamed.TimerInteractor;
import unnamed.TimerType;

/** Posts a due reminder's notification; a timer is then off, an alarm due again tomorrow. */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TimerInteractor interactor = new TimerInteractor(context);
        try {
            Object reminder;
            String label;
            int id;
            // A timer id takes precedence. Without one, the intent is read as an alarm, with 0 as
            // the id if that extra is also absent.
            if (intent.hasExtra(TimerInteractor.EXTRA_TIMER_ID)) {
                TimerEntity timer = interactor.store.getTimer(intent.getLongExtra(TimerInteractor.EXTRA_TIMER_ID, 0L));
                // A reminder that is gone, or was switched off after it was scheduled, posts
                // nothing.
                if (timer == null || !timer.enabled) {
                    return;
                }
                reminder = timer;
                label = timer.type == TimerType.AUTOMATIC ? context.getString(R.string.checkGlucose) : timer.label;
                // Timers get even ids and alarms odd ones, so timer 3 and alarm 3 become 6 and 7
                // and never share a notification or request code.
                id = (int) timer.id * 2;
                timer.enabled = false;
                timer.expireDateTime = null;
            } else {
                AlarmEntity alarm = interactor.store.getAlarm(intent.getLongExtra(TimerInteractor.EXTRA_ALARM_ID, 0L));
                if (alarm == null || !alarm.enabled) {
                    return;
                }
                reminder = alarm;
                label = alarm.label;
                id = (int) alarm.id * 2 + 1;
            }
            AppLogger.info("Reminder due: %s", label);
            NotificationCompatBuilder builder = new NotificationCompatBuilder(context, "scheduledRemindersChannelId");
            builder.notification.icon = R.drawable.ic_stat_notify_alarm_grey;
            builder.setTitle(label);
            builder.setText(context.getString(R.string.reminder_due));
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            // The request code is the reminder's id, so FLAG_UPDATE_CURRENT replaces only this
            // reminder's own pending intent.
            builder.contentIntent = PendingIntent.getActivity(context, id,
                    new Intent(context, ReminderListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The tag and id together key the notification, so a second firing of the same
            // reminder replaces its notice rather than adding another.
            context.getSystemService(NotificationManager.class).notify("Reminder", id, builder.build());
            interactor.save(reminder);
        } finally {
            interactor.release();
        }
    }
}
