/*
 * One Consumer class whose kind, fixed at construction, picks which NotesEntryActivity update a
 * stream value drives. It writes straight into the activity's views and fields, so it must get
 * values on the main thread.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 0: carbs hint; kind 1: carbs error ("" for none) and validity; kind 2: dose type chosen. */
public final class NoteConsumers implements Consumer {
    public final NotesEntryActivity activity;
    public final int kind;

    public NoteConsumers(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // A value that is not a CarbInputRule throws ClassCastException here.
                activity.mFoodCarbs.setHint(((NotesEntryActivity.CarbInputRule) value).hintResId);
                return;
            case 1: {
                String error = (String) value;
                // An empty message maps to setError(null), which clears the error indicator.
                activity.mFoodCarbs.setError(error.isEmpty() ? null : error);
                activity.mDoneValid = error.isEmpty();
                // Refreshed right after the flag is set, so the done button reflects the new
                // validity.
                activity.updateDoneButton();
                return;
            }
            default:
                // Any kind other than 0 or 1 ends here and ignores the value.
                activity.checkPenChanged();
        }
    }
}
