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

    public static final String ACTION_REMINDER_DUE = "com.freestylelibre.app.cl.action.REMINDER_DUE";
    public static final String EXTRA_TIMER_ID = "com.freestylelibre.app.cl.extras.TIMER_ID";
    public static final String EXTRA_ALARM_ID = "com.freestylelibre.app.cl.extras.ALARM_ID";

    public final Context context;
    public final ReminderStore store;
    private final AlarmManager alarmManager;
    private final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined().plus(SupervisorKt.SupervisorJob(null)));

    public TimerInteractor(Context context) {
        this.context = context;
        store = new ReminderStore(context);
        alarmManager = context.getSystemService(AlarmManager.class);
        AlarmsManager.state.notificationsEnabled =
                context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    public Job launch(SuspendTask task) {
        return CoroutineLauncher.launch(scope, null, task, 0);
    }

    public void release() {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** Stores the reminder and schedules it, or cancels its alarm when it is off. */
    public void save(Object reminder) {
        if (reminder instanceof TimerEntity) {
            store.save((TimerEntity) reminder);
        } else {
            store.save((AlarmEntity) reminder);
        }
        schedule(reminder);
    }

    public void delete(Object reminder) {
        alarmManager.cancel(pendingIntent(reminder));
        store.delete(reminder);
    }

    /** Starts the timer from now for its duration, or stops it. */
    public void setTimerEnabled(TimerEntity timer, boolean enabled) {
        timer.enabled = enabled;
        timer.expireDateTime = enabled ? new DateTime().plusMinutes(timer.durationMinutes) : null;
        save(timer);
    }

    public void schedule(Object reminder) {
        DateTime due = dueTime(reminder, new DateTime());
        if (due == null) {
            alarmManager.cancel(pendingIntent(reminder));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, due.getMillis(), pendingIntent(reminder));
        }
    }

    /** When the reminder comes due next, or null when it is off. */
    public static DateTime dueTime(Object reminder, DateTime now) {
        if (reminder instanceof TimerEntity) {
            TimerEntity timer = (TimerEntity) reminder;
            return timer.enabled ? timer.expireDateTime : null;
        }
        AlarmEntity alarm = (AlarmEntity) reminder;
        return alarm.enabled ? alarm.nextOccurrence(now) : null;
    }

    private PendingIntent pendingIntent(Object reminder) {
        Intent intent = new Intent(context, ReminderReceiver.class).setAction(ACTION_REMINDER_DUE);
        int requestCode;
        if (reminder instanceof TimerEntity) {
            intent.putExtra(EXTRA_TIMER_ID, ((TimerEntity) reminder).id);
            requestCode = (int) ((TimerEntity) reminder).id * 2;
        } else {
            intent.putExtra(EXTRA_ALARM_ID, ((AlarmEntity) reminder).id);
            requestCode = (int) ((AlarmEntity) reminder).id * 2 + 1;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
