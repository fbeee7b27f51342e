/*
 * Checks that the event log screen lists stored events newest first, shows its empty view when
 * there are none, and shows the error bar when the log cannot be read. Every case goes through
 * open(), which builds the activity and then waits for its asynchronous load to finish. Events are
 * written through EventLogService into the application's database before the activity is opened.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvodor.app.database.AppDatabase;
import com.torvodor.app.services.EventLogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventLogActivityTest {

  /**
   * Polls up to 500 times, sleeping 10 ms and draining the main looper each time, so it waits
   * about five seconds at most. It stops as soon as the list has an adapter or the error bar
   * exists. It returns the activity even if neither happened, so a later assertion is what fails.
   */
  private static EventLogActivity open() throws InterruptedException {
    EventLogActivity activity = Robolectric.buildActivity(EventLogActivity.class).setup().get();
    for (int i = 0; i < 500 && activity.eventList.getAdapter() == null && activity.errorBar == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  @Test
  public void listsStoredEventsNewestFirstOrShowsTheEmptyView() throws Exception {
    EventLogActivity empty = open();
    // A fresh application database has no events, so the adapter exists but is empty.
    assertEquals(0, empty.eventList.getAdapter().getCount());
    assertEquals(View.GONE, empty.eventList.getVisibility());
    assertEquals(View.VISIBLE, empty.emptyView.getVisibility());

    Context app = RuntimeEnvironment.getApplication();
    EventLogService.logEvent(app, 365);
    EventLogService.logEvent(app, 1010);
    EventLogActivity activity = open();
    assertEquals(View.VISIBLE, activity.eventList.getVisibility());
    assertEquals(View.GONE, activity.emptyView.getVisibility());
    assertEquals(2, activity.eventList.getAdapter().getCount());
    TextView newest = (TextView) activity.eventList.getAdapter().getView(0, null, activity.eventList);
    // Event 1010 was logged after 365, so newest-first ordering puts it at index 0.
    assertEquals(true, newest.getText().toString().endsWith("Event 1010"));
  }

  @Test
  public void aLogThatCannotBeReadShowsTheUnexpectedErrorBar() throws Exception {
    // Creates event_log with only an unrelated column before the activity first reads it, so that
    // read fails and the error bar is expected.
    AppDatabase.get(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("CREATE TABLE event_log (other INTEGER)");
    EventLogActivity activity = open();
    assertEquals("Something went wrong. Please try again.", activity.errorBar.view.getText().toString());
  }
}
