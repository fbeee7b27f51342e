/*
 * Maps a discard click's Boolean to what the note screen acts on: its current note for true,
 * Boolean.FALSE otherwise.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** A discard click gives the stored note when it is to be deleted, else FALSE to discard. */
public final class DiscardClickMapper implements Function {
    public final NotesEntryActivity activity;

    public DiscardClickMapper(int kind, NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object delete) {
        // The value must be a non-null Boolean, or unboxing throws.
        return (Boolean) delete ? activity.mNote : Boolean.FALSE;
    }
}
