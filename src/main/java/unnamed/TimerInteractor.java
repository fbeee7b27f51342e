/*
 * Saves and deletes timers and alarms in a ReminderStore, and keeps one AlarmManager wake-up per
 * enabled reminder. Each wake-up sends a broadcast to ReminderReceiver with the reminder's id.
 * save and setTimerEnabled always reschedule after storing, and delete cancels the wake-up before
 * removing the reminder. Background work runs in a scope owned by this object, which release
 * cancels.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.alarms.AlarmsManager;
import com.torvodor.app.database.AlarmEntity;
import com.torvodor.app.database.ReminderStore;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.ui.reminders.ReminderReceiver;

import org.joda.time.DateTime;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** Stores the reminders and schedules those that are on; each screen releases its own. */
public class TimerInteractor {

    public static final String EXTRA_TIMER_ID = "com.freestylelibre.app.cl.extras.TIMER_ID";
    public static final String EXTRA_ALARM_ID = "com.freestylelibre.app.cl.extras.ALARM_ID";

    public final Context context;
    public final ReminderStore store;
    private final AlarmManager alarmManager;
    /**
     * The supervisor job keeps one failed task from cancelling the others. The unconfined
     * dispatcher runs each task on the calling thread until it first suspends.
     */
    private final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined().plus(SupervisorKt.SupervisorJob(null)));

    public TimerInteractor(Context context) {
        this.context = context;
        store = new ReminderStore(context);
        alarmManager = context.getSystemService(AlarmManager.class);
        // Also records in the shared alarms state whether notifications are on.
        AlarmsManager.state.notificationsEnabled =
                context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    public Job launch(SuspendTask task) {
        return CoroutineLauncher.launch(scope, null, task, 0);
    }

    public void release() {
        // Tasks launched after this start already cancelled.
        CoroutineScopeKt.cancel(scope, null);
    }

    public void save(Object reminder) {
        if (reminder instanceof TimerEntity) {
            store.save((TimerEntity) reminder);
        } else {
            // Any reminder that is not a TimerEntity must be an AlarmEntity, or the cast throws.
            store.save((AlarmEntity) reminder);
        }
        schedule(reminder);
    }

    public void delete(Object reminder) {
        alarmManager.cancel(pendingIntent(reminder));
        store.delete(reminder);
    }

    public void setTimerEnabled(TimerEntity timer, boolean enabled) {
        timer.enabled = enabled;
        // For example, enabling a 30-minute timer at 14:00 makes it expire at 14:30; disabling it
        // clears the time.
        timer.expireDateTime = enabled ? new DateTime().plusMinutes(timer.durationMinutes) : null;
        save(timer);
    }

    public void schedule(Object reminder) {
        DateTime due = dueTime(reminder, new DateTime());
        if (due == null) {
            alarmManager.cancel(pendingIntent(reminder));
        } else {
            // A due time that has already passed fires at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, due.getMillis(), pendingIntent(reminder));
        }
    }

    public static DateTime dueTime(Object reminder, DateTime now) {
        if (reminder instanceof TimerEntity) {
            TimerEntity timer = (TimerEntity) reminder;
            return timer.enabled ? timer.expireDateTime : null;
        }
        AlarmEntity alarm = (AlarmEntity) reminder;
        return alarm.enabled ? alarm.nextOccurrence(now) : null;
    }

    private PendingIntent pendingIntent(Object reminder) {
        boolean timer = reminder instanceof TimerEntity;
        long id = timer ? ((TimerEntity) reminder).id : ((AlarmEntity) reminder).id;
        Intent intent = new Intent(context, ReminderReceiver.class).setAction("com.freestylelibre.app.cl.action.REMINDER_DUE")
                .putExtra(timer ? EXTRA_TIMER_ID : EXTRA_ALARM_ID, id);
        // Timers take even request codes and alarms odd ones, so timer 5 gets 10 and alarm 5 gets
        // 11. Extras do not tell pending intents apart, so the request code is what keeps each
        // reminder's wake-up separate.
        return PendingIntent.getBroadcast(context, (int) id * 2 + (timer ? 0 : 1), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
