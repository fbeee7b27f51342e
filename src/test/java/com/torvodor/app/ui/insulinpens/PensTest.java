/*
 * Drives the insulin pen screens in Robolectric: the pen list, the add-pen wizard and the benefits
 * screen. Pens are seeded straight into App.penRepository, and the screens are then checked
 * against it. NFC scans are simulated through PenNfcReader.read and fail, and these deliver into
 * whichever activity is showing. The tap helper finds a view by its text, clicks the nearest
 * clickable ancestor and drains the main looper before and after. started() checks, and consumes,
 * the next activity launch that the shadow recorded.
 */
package com.torvodor.app.ui.insulinpens;

import static org.junit.Assert.*;
import static com.freestylelibre.penabstractionservice.constants.PenDoseErrors.DEFAULT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.freestylelibre.app.cl.R;
import com.freestylelibre.penabstractionservice.constants.PenErrorCode;
import com.freestylelibre.penabstractionservice.nfc.PenNfcReader;
import com.freestylelibre.penabstractionservice.nfc.results.PenData;
import com.freestylelibre.penabstractionservice.nfc.results.PenDose;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.ui.HomeActivity;
import java.util.*;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppUtils;
import unnamed.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class PensTest {
  /**
   * Prefix shared by the intent extra keys that these screens read and write, such as EDIT_NOTES
   * and NOTE.
   */
  static final String X = "com.freestylelibre.app.cl.extras.";
  /**
   * Two doses that are reused by every simulated scan and stored pen, so the tests can compare
   * counts and lists against it.
   */
  static final List<PenDose> DOSES = Arrays.asList(new PenDose(2, 1000, 0, DEFAULT), new PenDose(4, 2000, 0, DEFAULT));

  /**
   * Seeds a pen with the given serial as a NOVOPEN_6 of type LONG_ACTING, with no name and with
   * DOSES.
   */
  static void store(String serial) {
    App.penRepository.storePen(new PenData(serial, "NOVOPEN_6", DOSES, 0, null, null, null, null, null, "LONG_ACTING", null, 0));
  }

  /**
   * The varargs make the intent optional, and a null intent is passed when none is given. Extra
   * intents after the first are ignored.
   */
  static <T extends Activity> T start(Class<T> type, Intent... intent) {
    return Robolectric.buildActivity(type, intent.length > 0 ? intent[0] : null).setup().get();
  }

  /**
   * text is either a literal String or an Integer string resource id, which is resolved through
   * the window's context. The first matching view is returned, or null when nothing matches.
   */
  static View find(Window window, Object text) {
    ArrayList<View> found = new ArrayList<>();
    window.getDecorView().findViewsWithText(found, text instanceof String ? (String) text : window.getContext().getString((Integer) text), View.FIND_VIEWS_WITH_TEXT);
    return found.isEmpty() ? null : found.get(0);
  }

  /**
   * The matched view is often a label inside a clickable row, so the loop walks up the parents to
   * the first view with a click listener. A text that is not on screen makes view null and throws.
   * Idling first lets pending layout and posts run, so the text is findable. Idling afterwards
   * runs whatever the click posted.
   */
  static void tap(Activity activity, Object text) {
    idle();
    View view = find(activity.getWindow(), text);
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    view.performClick();
    idle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * getNextStartedActivity removes the launch from the shadow's queue, so each call checks the
   * next launch in order.
   */
  static void started(Activity activity, Class<?> type) {
    assertEquals(type.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void listedPenIsRenamed() {
    store("S1");
    Activity list = start(InsulinPenListActivity.class);
    tap(list, "S1");
    tap(list, R.string.novo_insulinPenSettings_pen_name);
    ((TextView) list.findViewById(R.id.pen_name_edit)).setText("Evening pen");
    list.findViewById(R.id.save_button).performClick();
    assertEquals("Evening pen", App.penRepository.findPen("S1").penName);
  }

  @Test
  public void addButtonStopsAtTenPens() {
    // Nine stored pens still leave the add button working, since it launches the wizard.
    for (int i = 0; i < 9; i++) store("S" + i);
    Activity list = start(InsulinPenListActivity.class);
    list.findViewById(R.id.add_pen_button).performClick();
    started(list, InsulinPenWizardActivity.class);
    // Storing the tenth pen and opening a fresh list must leave the add button unclickable, so the
    // limit is ten pens.
    store("S9");
    assertFalse(start(InsulinPenListActivity.class).findViewById(R.id.add_pen_button).isClickable());
  }

  @Test
  public void benefitsBackGoesHomeUntilPenActivated() {
    Activity benefits = start(InsulinPenBenefitsActivity.class);
    benefits.findViewById(R.id.benefits_close).performClick();
    started(benefits, HomeActivity.class);
    // Before the has_activated_pen preference is set, closing the benefits screen goes to
    // HomeActivity. After it is set, back only finishes the screen.
    PrefsProvider.get(benefits, false).edit().putBoolean("has_activated_pen", true).commit();
    benefits = start(InsulinPenBenefitsActivity.class);
    benefits.onBackPressed();
    assertTrue(benefits.isFinishing());
  }

  @Test
  public void editModeReturnsTheNote() {
    // The stored pen is named "Pen B" and is LONG_ACTING, while the note's dose claims "Pen A" and
    // RAPID_ACTING. Picking the pen must overwrite the pen id, type and name, and return the note
    // with result code 100.
    App.penRepository.storePen(new PenData("S1", "NOVOPEN_6", DOSES, 0, "Pen B", null, null, null, null, "LONG_ACTING", null, 0));
    NoteEntity note = new NoteEntity();
    note.penDoseEntity = new PenDoseEntity(1, 0, InsulinType.RAPID_ACTING, 2, "Pen A", 0, DEFAULT);
    Activity list = start(InsulinPenListActivity.class, new Intent().putExtra(X + "EDIT_NOTES", true).putExtra(X + "NOTE", note));
    tap(list, "S1");
    assertEquals(100, shadowOf(list).getResultCode());
    PenDoseEntity dose = ((NoteEntity) shadowOf(list).getResultIntent().getParcelableExtra(X + "NOTE")).penDoseEntity;
    assertEquals((int) App.penRepository.findPenId("S1"), dose.getPenId());
    assertEquals(InsulinType.LONG_ACTING, dose.getInsulinType());
    assertEquals("Pen B", dose.getDeviceName());
  }

  @Test
  public void handedScanEndsAsStoredPen() {
    Activity wizard = start(InsulinPenWizardActivity.class);
    tap(wizard, R.string.novo_insulinPenSelection_novoPen6);
    // Simulates the scan that the wizard waits for after the pen model is chosen.
    PenNfcReader.read("AB123", "NOVOPEN_6", DOSES);
    tap(wizard, R.string.next);
    tap(wizard, R.string.insulin_type_long_acting);
    tap(wizard, "Insulin degludec");
    tap(wizard, R.string.pen_color_blue);
    wizard.findViewById(R.id.accept_button).performClick();
    started(wizard, InsulinPenListActivity.class);
    PenData pen = App.penRepository.findPen("AB123");
    assertEquals("LONG_ACTING", pen.insulinType);
    // The blue colour choice is stored as 1, and both DOSES entries land in the dose store.
    assertEquals(1, pen.color);
    assertEquals(2, App.appComponent.penDoseStoreProvider.get().queryAfter(new DateTime(0), TimestampType.UTC).size());
  }

  @Test
  public void failedAndIncompatibleScansShowDialogs() {
    InsulinPenWizardActivity wizard = start(InsulinPenWizardActivity.class);
    // A read failure and a scan of an unsupported model each leave errorDialog showing the
    // matching title.
    PenNfcReader.fail(PenErrorCode.READ_FAILED);
    assertNotNull(find(wizard.errorDialog.getWindow(), R.string.novo_error_scanFailed_title));
    PenNfcReader.read("X1", "OTHER_PEN", DOSES);
    assertNotNull(find(wizard.errorDialog.getWindow(), R.string.novo_incompatible_title));
  }

  @Test
  public void scanOnListIsKeptForActivation() {
    store("S1");
    Activity list = start(InsulinPenListActivity.class);
    PenNfcReader.read("AB123", "NOVOPEN_6", DOSES);
    // A scan made while the list is open is parked in AppUtils for activation, and the list
    // finishes. Opening HomeActivity afterwards then starts the wizard to use it.
    assertEquals(DOSES, AppUtils.getPenScanResults(list).penData.doses);
    assertTrue(list.isFinishing());
    started(start(HomeActivity.class), InsulinPenWizardActivity.class);
  }
}
