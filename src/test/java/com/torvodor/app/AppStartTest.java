/*
 * Starts the app under Robolectric and checks that the Application is App, that the launcher
 * intent names HomeActivity, and that two navigation drawer items each start their own list
 * screen.
 */
package com.torvodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.reminders.ReminderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void appStartsAtHomeAndItsDrawerOpensRemindersAndInsulinPens() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof App);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
    // setup drives the activity through create, start and resume, so the drawer item views exist
    // before they are clicked.
    Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    assertEquals(ReminderListActivity.class.getName(), openDrawerItem(home, R.id.navigation_item_reminders));
    assertEquals(InsulinPenListActivity.class.getName(), openDrawerItem(home, R.id.navigation_item_insulin_pens));
  }

  private static String openDrawerItem(Activity activity, int itemId) throws Exception {
    activity.findViewById(itemId).performClick();
    // getNextStartedActivity removes the intent it returns, so the second call sees only the
    // second click's start; a click that starts nothing gives null, and reading its component then
    // throws.
    Intent started = shadowOf(activity).getNextStartedActivity();
    // The screen that the item names comes up.
    Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
    // Building the started screen proves it can be set up, not only named.
    return Robolectric.buildActivity(screen, started).setup().get().getClass().getName();
  }
}
