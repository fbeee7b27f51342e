/*
 * Exercises the note entry and manual blood glucose screens, and the note button on the scan
 * result screen, against the real stores. Every note and reading is stamped with the fixed time T.
 * The stored() and readings() helpers therefore query the single instant T and see only what the
 * tests wrote. Activities are opened with the intents their own factories build, and the main
 * looper is drained after each setup or confirmation, so posted UI work has run before any
 * assertion. Helpers build on each other: add, then addFood, then saved, then edit.
 */
package com.torvodor.app.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Alarm;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.ManualBgStore;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.scanresult.ScanResultActivity;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ExerciseIntensity;
import unnamed.FoodType;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Fixed timestamp for every note and reading, used as both ends of the store queries.
     */
    static final DateTime T = new DateTime(2026, 3, 2, 8, 0);
    static final String X = "com.freestylelibre.app.cl.extras.";

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the positive button of the most recent AlertDialog and drains the looper, so the
     * dialog's action, such as a save or delete, has finished.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<NoteEntity> stored() {
        return App.appComponent.noteStoreProvider.get().queryBetween(T, T, TimestampType.UTC);
    }

    static NotesEntryActivity add() {
        return open(NotesEntryActivity.class, NotesEntryActivity.addNoteIntent(RuntimeEnvironment.getApplication(), T));
    }

    /**
     * Ticks the food section, then picks spinner index 1, which the save test expects to read back
     * as BREAKFAST. Idling after setSelection lets the spinner's selection listener run before the
     * carbs are typed.
     */
    static NotesEntryActivity addFood(String carbs) {
        NotesEntryActivity a = add();
        a.mCbFoodNote.performClick();
        a.mSpinnerFoodType.setSelection(1);
        idle();
        a.mFoodCarbs.setText(carbs);
        return a;
    }

    /**
     * Presses Done, checks that the activity finishes with RESULT_OK, and returns the first note
     * stored at T. That note is the only one unless the test stored others.
     */
    static NoteEntity saved(NotesEntryActivity a) {
        a.mButtonDone.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return stored().get(0);
    }

    /**
     * Saves a note whose only content is the comment "walk", then reopens it through
     * updateNoteIntent. That gives a screen in edit mode for an existing note.
     */
    static NotesEntryActivity edit() {
        NotesEntryActivity a = add();
        a.mNoteComments.setText("walk");
        saved(a);
        return open(NotesEntryActivity.class, NotesEntryActivity.updateNoteIntent(a, stored().get(0), null, T));
    }

    @Test
    public void typedNoteIsSavedAndReadBack() {
        NotesEntryActivity a = addFood("45");
        a.mCbFastInsulinNote.performClick();
        a.mFastInsulinDose.setText("4.5");
        a.mCbExerciseNote.performClick();
        // Spinner index 2 is expected to save as ExerciseIntensity.MEDIUM. The pickers are set to
        // 1 h and 30 min, which are saved as 1 * 60 + 30 = 90 minutes.
        a.mExerciseSpinner.setSelection(2);
        idle();
        a.mExercisePickerHours.setValue(1);
        a.mExercisePickerMinutes.setValue(30);
        a.mNoteComments.setText("walk");
        NoteEntity note = saved(a);
        assertEquals(FoodType.BREAKFAST, note.foodType);
        assertEquals(45.0, note.foodCarbs, 0);
        assertEquals(4.5, note.fastInsulinDose, 0);
        assertEquals(ExerciseIntensity.MEDIUM, note.exerciseIntensity);
        assertEquals(90, note.exerciseMinutes);
        assertEquals("walk", note.comment);
    }

    @Test
    public void foodNoteSavedWithoutCarbsTakesCarbsWhenEdited() {
        // A food note with empty carbs still saves, and reopening it for editing accepts carbs
        // later.
        NoteEntity note = saved(addFood(""));
        NotesEntryActivity e = open(NotesEntryActivity.class, NotesEntryActivity.updateNoteIntent(RuntimeEnvironment.getApplication(), note, null, T));
        e.mFoodCarbs.setText("30");
        assertEquals(30.0, saved(e).foodCarbs, 0);
    }

    @Test
    public void carbsAndDoseLimitsShowErrorsAndDisableDone() {
        // Carbs of 401 set an error and disable Done, while 400 is accepted. The slow insulin dose
        // likewise refuses 200.5 and accepts 200.
        NotesEntryActivity a = addFood("401");
        assertNotNull(a.mFoodCarbs.getError());
        assertFalse(a.mButtonDone.isEnabled());
        a.mFoodCarbs.setText("400");
        assertTrue(a.mButtonDone.isEnabled());
        a.mCbSlowInsulinNote.performClick();
        a.mSlowInsulinDose.setText("200.5");
        assertNotNull(a.mSlowInsulinDose.getError());
        assertFalse(a.mButtonDone.isEnabled());
        a.mSlowInsulinDose.setText("200");
        assertTrue(a.mButtonDone.isEnabled());
    }

    @Test
    public void doneNeedsAChangeToAddButNotToEdit() {
        // On a new note Done stays disabled until something is entered. An existing note opens
        // with Done already enabled.
        NotesEntryActivity a = add();
        assertFalse(a.mButtonDone.isEnabled());
        a.mCbFoodNote.performClick();
        assertTrue(a.mButtonDone.isEnabled());
        NotesEntryActivity e = edit();
        assertTrue(e.mButtonDone.isEnabled());
        e.mNoteComments.setText("run");
        // Leaving an edited note with back asks first, and confirming saves the change. The size
        // check shows the note was updated rather than added again.
        e.onBackPressed();
        confirm();
        assertEquals("run", stored().get(0).comment);
        assertEquals(1, stored().size());
    }

    @Test
    public void deleteAsksThenRemovesTheNote() {
        NotesEntryActivity e = edit();
        // Discarding asks for confirmation, then finishes with result code 100 and leaves nothing
        // stored at T.
        e.mButtonDiscard.performClick();
        confirm();
        assertTrue(e.isFinishing());
        assertEquals(100, shadowOf(e).getResultCode());
        assertTrue(stored().isEmpty());
    }

    /**
     * Opens manual entry at T through the DATE_TIME extra, types the value and presses Done. The
     * caller inspects whether it finished.
     */
    static ManualBgEntryActivity manual(String value) {
        ManualBgEntryActivity a = open(ManualBgEntryActivity.class, new Intent().putExtra(X + "DATE_TIME", T));
        a.bgNumberInput.setText(value);
        a.doneButton.performClick();
        return a;
    }

    static List<ManualBgStore.Reading> readings() {
        return new ManualBgStore(RuntimeEnvironment.getApplication()).queryBetween(T, T);
    }

    @Test
    public void manualReadingIsSavedAndReadBack() {
        ManualBgEntryActivity a = manual("120");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(120, readings().get(0).value);
    }

    @Test
    public void badManualValueIsRefused() {
        // An empty value and 1200 are each refused: the field shows an error, the screen stays
        // open and nothing is stored.
        for (String value : new String[] {"", "1200"}) {
            ManualBgEntryActivity a = manual(value);
            assertNotNull(a.bgNumberInput.getError());
            assertFalse(a.isFinishing());
        }
        assertTrue(readings().isEmpty());
    }

    @Test
    public void scanNoteButtonAddsThenEditsTheReadingsNote() {
        // A real-time reading stamped at T, so a note saved from the scan result shares T with it.
        Intent intent = new Intent().putExtra(X + "REALTIME_GLUCOSE",
                new RealTimeGlucose<>(7, T, T, 180, true, true, TrendArrow.STABLE, Alarm.NOT_DETERMINED));
        ScanResultActivity s = open(ScanResultActivity.class, intent);
        s.noteButton.performClick();
        IntentForResult next = shadowOf(s).getNextStartedActivityForResult();
        // The first press starts note entry for a result with request code 102. The intent it
        // carries is used as-is to open NotesEntryActivity.
        assertEquals(102, next.requestCode);
        NotesEntryActivity a = open(NotesEntryActivity.class, next.intent);
        a.mNoteComments.setText("walk");
        saved(a);
        // Reopening the scan result after the note exists relabels the button to editNote. The
        // second press must then pass the stored note, matched by noteId.
        s = open(ScanResultActivity.class, intent);
        assertEquals(s.getString(R.string.editNote), s.noteButton.getText());
        s.noteButton.performClick();
        NoteEntity note = shadowOf(s).getNextStartedActivity().getParcelableExtra(X + "NOTE");
        assertEquals(stored().get(0).noteId, note.noteId);
    }
}
