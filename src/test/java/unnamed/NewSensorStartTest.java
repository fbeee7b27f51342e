/*
 * Robolectric tests that build HostActivity around NewSensorStartFragment, then read which child
 * of the viewFlipper is shown and what the title view says. Pressing next moves the flipper from
 * child 0 to 1, and back returns it to 0. The howToScan view starts a help activity whose
 * host_next button steps it from the first title to the second. The switchTorvoDorDevice argument
 * makes the screen open on child 1 with back gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.freestylelibre.app.cl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewSensorStartTest {

  private static Activity open(Intent intent) {
    // setup() takes the activity through create, start and resume and makes it visible, so its
    // views can be found and clicked at once.
    return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
  }

  private static Activity newSensor(Bundle arguments) {
    return open(HostActivity.intent(RuntimeEnvironment.getApplication(), NewSensorStartFragment.class, arguments));
  }

  private static int page(Activity activity) {
    return ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getDisplayedChild();
  }

  private static void assertTitle(Activity help, int title) {
    assertEquals(help.getString(title), ((TextView) help.findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void nextShowsTheScanPageAndBackTheApplyPage() {
    Activity activity = newSensor(null);
    activity.findViewById(R.id.next).performClick();
    assertEquals(1, page(activity));
    activity.findViewById(R.id.back).performClick();
    assertEquals(0, page(activity));
  }

  @Test
  public void sensorHelpShowsTheStepsOfItsAction() {
    Activity activity = newSensor(null);
    activity.findViewById(R.id.howToScan).performClick();
    // Robolectric only records the intent the click started, so the help activity is built from
    // that intent here.
    Activity help = open(shadowOf(activity).getNextStartedActivity());
    assertTitle(help, R.string.scanSensorTitleStep1);
    help.findViewById(R.id.host_next).performClick();
    // Runs the work the click queued on the main looper before the title is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertTitle(help, R.string.scanSensorTitleStep2);
    // Step 2 is expected to show the step 3 title, so the step index counts from 0.
    assertTitle(open(TutorialIntents.sensorHelpIntent(activity, "applySensor", 2)), R.string.applySensorTitleStep3);
  }

  @Test
  public void switchDeviceStartsOnTheScanPage() {
    Bundle arguments = new Bundle();
    arguments.putBoolean("switchTorvoDorDevice", true);
    Activity activity = newSensor(arguments);
    assertEquals(1, page(activity));
    assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());
  }
}
