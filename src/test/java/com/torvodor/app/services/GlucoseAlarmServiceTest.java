/*
 * Each test sends alarm intents through enqueueWork and runs the service on what was started. It
 * then reads the shadow notification manager or the stored alarm state. handle owns that path: the
 * intent is parcelled and read back before the service sees it, and the helper waits until the
 * service stops itself.
 */
package com.torvodor.app.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NotificationType.*;
import android.app.*;
import android.content.Intent;
import android.os.Parcel;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.*;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AlarmSettings;
import com.torvodor.app.database.AlarmsStateEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNotificationManager;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class GlucoseAlarmServiceTest {

  /**
   * Prefix for the action and the extra keys, so "ALARM_TRIGGERED" becomes P +
   * "action.ALARM_TRIGGERED".
   */
  private static final String P = "com.freestylelibre.app.cl.";
  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));

  private void handle(String action, NotificationType type) throws Exception {
    // The default reading is 180.0, which the high alarm test expects to see as "180 mg/dL".
    handle(action, type, new SensorGlucose<>(1, null, null, 180.0, true, false));
  }

  private void handle(String action, NotificationType type, SensorGlucose<?> glucose) throws Exception {
    // A null action sends an intent with no action, and a null type sends code 99, which
    // unknownTypeOrNoActionPostsNothing expects to post nothing.
    GlucoseAlarmService.enqueueWork(app, new Intent(action == null ? null : P + "action." + action)
        .putExtra(P + "extras.NOTIFICATION_TYPE", type == null ? 99 : type.code)
        .putExtra("glucose_state_calculator::glucose_information", new GlucoseStateCalculator.GlucoseInformation(
            glucose, GlucoseUnit.MG_PER_DECILITER, TrendArrow.RISING)));
    Parcel parcel = Parcel.obtain();
    // Writing the started intent to a parcel and reading it back makes the GlucoseInformation
    // extra go through Parcelable marshalling, as it would between processes.
    shadowOf(app).getNextStartedService().writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Service service = Robolectric.buildService(GlucoseAlarmService.class, Intent.CREATOR.createFromParcel(parcel))
        .create().startCommand(0, 1).get();
    // Polls every 10 ms for up to 500 tries, about 5 seconds, then returns without failing; the
    // asserts that follow see whatever the service has done by then.
    for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(10);
  }

  @Test
  public void highAlarmPostsItsNotification() throws Exception {
    App.enhancedAlarmsEnabled = true;
    handle("ALARM_TRIGGERED", HIGH_GLUCOSE);
    Notification n = posted.getNotification("HighGlucose", 12);
    assertEquals("highGlucoseAlarmChannelId", n.getChannelId());
    assertEquals(app.getString(R.string.alarm_high_glucose), "" + n.extras.get(Notification.EXTRA_TITLE));
    // The text starts with the value, two spaces, and the north-east arrow U+2197 that stands for
    // TrendArrow.RISING.
    assertTrue(("" + n.extras.get(Notification.EXTRA_TEXT)).startsWith("180 mg/dL  \u2197"));
    assertEquals("android.resource://" + app.getPackageName() + "/raw/high_glucose_alarm", n.sound.toString());
    assertEquals(app.getString(R.string.dismiss_3d), n.actions[0].title.toString());
    // The identifier check proves the raw sound resource exists in the package, and the next line
    // requires the channel's sound to match the notification's.
    assertNotEquals(0, app.getResources().getIdentifier(n.sound.getLastPathSegment(), "raw", app.getPackageName()));
    assertEquals(n.sound, app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getSound());
  }

  @Test
  public void highAlarmCarryingTheSensorsRealTimeReadingIsPosted() throws Exception {
    App.enhancedAlarmsEnabled = true;
    handle("ALARM_TRIGGERED", HIGH_GLUCOSE, new RealTimeGlucose<>(2, null, null, 240.0, true, true, TrendArrow.RISING, Alarm.HIGH_GLUCOSE));
    assertTrue(("" + posted.getNotification("HighGlucose", 12).extras.get(Notification.EXTRA_TEXT)).startsWith("240 mg/dL  \u2197"));
  }

  @Test
  public void eachAlarmsIntentsKeepItsOwnType() throws Exception {
    handle("ALARM_TRIGGERED", HIGH_GLUCOSE);
    handle("ALARM_TRIGGERED", LOW_GLUCOSE);
    Notification n = posted.getNotification("HighGlucose", 12);
    // After the low alarm, the high notification's content, delete and first action intents must
    // still carry the high type, not the later alarm's.
    for (PendingIntent p : new PendingIntent[] {n.contentIntent, n.deleteIntent, n.actions[0].actionIntent}) {
      assertEquals(HIGH_GLUCOSE.code, shadowOf(p).getSavedIntent().getIntExtra(P + "extras.NOTIFICATION_TYPE", 0));
    }
  }

  @Test
  public void dismissStoresTheAlarmState() throws Exception {
    handle("ALARM_TRIGGERED", HIGH_GLUCOSE);
    handle("ALARM_DISMISSED", HIGH_GLUCOSE);
    handle("ALARM_DISMISSED", SIGNAL_LOSS);
    assertEquals(0, posted.size());
    // Replacing the in-memory state before constructing AlarmStateStore means the following reads
    // see what the store loads back.
    AlarmSettings.alarmsState = new AlarmsStateEntity();
    new AlarmStateStore(app);
    AlarmsStateEntity s = AlarmSettings.alarmsState;
    assertTrue(s.acknowledgedAt[HIGH_GLUCOSE.ordinal()] > 0);
    // Signal loss was dismissed last, so its acknowledgement time equals lastHandledAt.
    assertEquals(s.acknowledgedAt[SIGNAL_LOSS.ordinal()], s.lastHandledAt);
    assertTrue(s.isSignalLossAlarmUserDismissed && s.isSignalLossEpisodeOngoing);
  }

  @Test
  public void fixedLowFallsBackToTheLowChannel() throws Exception {
    handle("ALARM_TRIGGERED", FIX_LOW_GLUCOSE);
    assertEquals("fixedLowGlucoseAlarmChannelId", posted.getNotification("FixLowGlucose", 12).getChannelId());
    // commit writes synchronously, so the next alarm already reads the disabled flag; it is posted
    // under the same tag and id and replaces the first.
    PrefsProvider.get(app, false).edit().putBoolean("fix_low_glucose_enabled", false).commit();
    handle("ALARM_TRIGGERED", FIX_LOW_GLUCOSE);
    assertEquals("lowGlucoseAlarmChannelId", posted.getNotification("FixLowGlucose", 12).getChannelId());
  }

  @Test
  public void unknownTypeOrNoActionPostsNothing() throws Exception {
    // Counting before and after shows that neither input recorded a crash, on top of posting
    // nothing.
    int crashes = CrashReporter.get().recorded.size();
    handle("ALARM_TRIGGERED", null);
    handle(null, HIGH_GLUCOSE);
    assertEquals(0, posted.size());
    assertEquals(crashes, CrashReporter.get().recorded.size());
  }
}
