/*
 * Runs one of three reactions on a notes entry screen, chosen by kind. Kind 0 rechecks the food
 * entry. Kind 1 decides a button outcome from the value it receives. Any other kind sets or clears
 * the slow insulin dose error and updates the Done button.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 0: carbs typed; kind 1: a button action (save, delete or discard); kind 2: slow dose checked. */
public final class ActivityConsumers implements Consumer {
    public final NotesEntryActivity activity;
    public final int kind;

    public ActivityConsumers(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                activity.checkFoodChanged();
                return;
            case 1:
                // Compares by identity, not equals: only the exact note object the screen holds
                // asks for delete confirmation, while any other NoteEntity, even an equal one, is
                // saved.
                if (value == activity.mNote) {
                    activity.mDialogOk = DialogUtils.create(activity, R.string.deleteNote, R.string.deleteNoteMessage, 0,
                            R.string.delete, R.string.cancel, (dialog, which) ->
                                    new DialogClickHandler(1, activity, activity.mNote).invoke(dialog, which), null)
                            .show();
                } else if (value instanceof NoteEntity) {
                    NoteEntity note = (NoteEntity) value;
                    activity.mNoteStoreProvider.get().save(note);
                    // The edited flag is written only while mEditMode is set, so saving a new note
                    // leaves it unchanged.
                    if (activity.mEditMode) {
                        PrefsProvider.get(activity, false).edit()
                                .putBoolean("is_note_edited", true).apply();
                    }
                    // The saved note goes back to the caller as a result extra before the screen
                    // closes.
                    activity.setResult(Activity.RESULT_OK,
                            new Intent().putExtra("com.freestylelibre.app.cl.extras.NOTE", note));
                    activity.finish();
                } else {
                    // Any other value, null included, closes the screen with no save and no result
                    // set.
                    activity.finish();
                }
                return;
            default:
                // Expects a non-null Boolean: true clears the error, and false shows the
                // insulinDoseError text.
                activity.mSlowInsulinDose.setError((Boolean) value ? null : activity.getString(R.string.insulinDoseError));
                activity.updateDoneButton();
        }
    }
}
