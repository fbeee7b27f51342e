/*
 * One RxJava Function with two mappings, chosen by kind: kind 0 turns a carbs rule into its error
 * text, and any other kind treats the value as a note.
 */
package unnamed;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** Kind 0: the error text of a carbs rule; kind 1: a built note made ready to be stored. */
public final class SaveMappers implements Function {
    public final NotesEntryActivity activity;
    public final int kind;

    public SaveMappers(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 0) {
            return activity.getString(((NotesEntryActivity.CarbInputRule) value).errorResId);
        }
        // an edited note replaces the stored one
        NoteEntity note = (NoteEntity) value;
        // A new note keeps whatever noteId it has; the note is changed in place and returned.
        if (activity.mNote != null) {
            note.noteId = activity.mNote.noteId;
        }
        return note;
    }
}
