/*
 * Covers the reminder list and config screens and the alarms behind them. A reminder saved through
 * ReminderConfigActivity or TimerInteractor must appear in the list. It must also be scheduled in
 * AlarmManager, post a notification when its alarm fires and be unscheduled when deleted. Each
 * test instance gets a fresh application and a list activity that is already set up. After the
 * store changes, the list reloads only on pause().resume(). row() reads each list row's data
 * binding, to reach its swipe layout, switch and timer.
 */
package com.torvodor.app.ui.reminders;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.*;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.*;
import org.joda.time.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Shadow of the real AlarmManager, so scheduled alarms can be inspected and fired.
   */
  private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
  private final ActivityController<ReminderListActivity> list = Robolectric.buildActivity(ReminderListActivity.class).setup();

  private TimerRowBinding row(int i) {
    // Rows carry their TimerRowBinding as a view tag, so a row's widgets are reached through it.
    return (TimerRowBinding) list.get().reminderList.getChildAt(i).getTag(R.id.dataBinding);
  }

  @Test
  public void addedReminderShowsInTheList() {
    list.get().findViewById(R.id.addReminderButton).performClick();
    ReminderConfigActivity config = Robolectric.buildActivity(ReminderConfigActivity.class,
        shadowOf(list.get()).getNextStartedActivity()).setup().get();
    ((EditText) config.findViewById(R.id.reminderLabel)).setText("Morning");
    TimePicker time = config.findViewById(R.id.alarmTimePicker);
    time.setHour(7);
    time.setMinute(30);
    config.findViewById(R.id.saveReminderButton).performClick();
    assertTrue(config.isFinishing());
    list.pause().resume();
    // The new reminder appears at index 1, after the row that already occupies index 0.
    assertEquals("Morning", row(1).statusText.getText().toString());
  }

  /**
   * Sends a down then an up event at the centre of the row's swipe layout, then drains the looper
   * so the resulting close or click has run.
   */
  private void tap(int i) {
    var layout = row(i).swipeLayout;
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, layout.getWidth() / 2f, layout.getHeight() / 2f, 0));
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void swipeDeleteLeavesTheNextRowClosed() {
    TimerInteractor interactor = new TimerInteractor(app);
    interactor.save(new TimerEntity(TimerType.MANUAL, "", 0));
    interactor.save(new AlarmEntity(new LocalTime(7, 30), "Morning"));
    list.pause().resume();
    shadowOf(Looper.getMainLooper()).idle();
    row(1).swipeLayout.open();
    // With the row swiped open, the first tap only closes it. The row count stays 2 and the front
    // child is back at translation 0. The second tap opens the config screen. Nothing is deleted
    // from the store.
    tap(1);
    assertEquals(2, list.get().reminderList.getAdapter().getItemCount());
    assertEquals(0f, row(1).swipeLayout.getChildAt(1).getTranslationX(), 0);
    tap(1);
    assertEquals(ReminderConfigActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
    assertEquals(2, new ReminderStore(app).loadAll().size());
  }

  @Test
  public void reminderIsScheduledNotifiesAndIsCancelledOnDelete() {
    TimerInteractor interactor = new TimerInteractor(app);
    AlarmEntity alarm = new AlarmEntity(new LocalTime(7, 30), "Morning");
    interactor.save(alarm);
    ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
    // Saving schedules the alarm for the reminder's next occurrence after now. Firing it must post
    // a notification on scheduledRemindersChannelId titled with the label.
    assertEquals(alarm.nextOccurrence(new DateTime()).getMillis(), due.triggerAtTime);
    alarms.fireAlarm(due);
    shadowOf(Looper.getMainLooper()).idle();
    Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    // Channel id and title are joined with a space so one assertion checks both.
    assertEquals("scheduledRemindersChannelId Morning", n.getChannelId() + " " + n.extras.get(Notification.EXTRA_TITLE));
    interactor.delete(alarm);
    assertTrue(alarms.getScheduledAlarms().isEmpty());
  }

  @Test
  public void automaticTimerSwitchAndCountdownTarget() {
    // Enabling the timer in row 0 schedules an alarm at its expiry and makes that expiry the
    // countdown target.
    row(0).enabledSwitch.setChecked(true);
    DateTime expiry = row(0).timer.expireDateTime;
    assertEquals(expiry.getMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
    assertEquals(expiry.getMillis(), list.get().nextReminderText.targetMillis);
    // An alarm one hour ahead is sooner than the timer expiry, so after the list reloads it
    // becomes the countdown target.
    AlarmEntity soon = new AlarmEntity(new DateTime().plusHours(1).toLocalTime(), "Soon");
    new TimerInteractor(app).save(soon);
    list.pause().resume();
    assertEquals(soon.nextOccurrence(new DateTime()).getMillis(), list.get().nextReminderText.targetMillis);
    // Turning the timer off is persisted and removes its alarm. Only the "Soon" alarm stays
    // scheduled.
    row(0).enabledSwitch.setChecked(false);
    assertFalse(new ReminderStore(app).getTimer(row(0).timer.id).enabled);
    assertEquals(1, alarms.getScheduledAlarms().size());
  }
}
