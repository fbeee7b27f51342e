/*
 * One consumer for three note screen events, picked by kind.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 0: the fast insulin box changed; kind 1: the exercise box changed; kind 2: logs a failure. */
public final class CheckedConsumers implements Consumer {
    public final NotesEntryActivity activity;
    public final int kind;

    public CheckedConsumers(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // The flag is stored before the done button is refreshed.
                activity.mFastInsulinChanged = (Boolean) value;
                activity.updateDoneButton();
                return;
            case 1:
                activity.checkExerciseChanged();
                return;
            default:
                // Every kind other than 0 and 1 treats the value as a Throwable, and the cast
                // fails for anything else.
                AppLogger.error((Throwable) value);
        }
    }
}
