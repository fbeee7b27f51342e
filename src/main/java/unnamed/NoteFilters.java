/*
 * One class serves as both an Rx predicate and an Rx function over a notes entry screen; its role
 * depends on which method the stream calls.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/** Kind 0: lets a button action through while the screen is open; kind 1: records slow dose validity. */
public final class NoteFilters implements Predicate, Function {
    public final NotesEntryActivity activity;

    public NoteFilters(NotesEntryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean test(Object action) {
        // Drops actions once the activity is finishing.
        return !activity.isFinishing();
    }

    @Override
    public Object apply(Object valid) {
        // Passes the same value on unchanged; a null throws when unboxed.
        activity.mSlowInsulinValid = (Boolean) valid;
        return valid;
    }
}
