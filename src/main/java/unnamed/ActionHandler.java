/*
 * When run, maps the stored note through SaveMappers of kind 1 and hands the outcome to
 * ActivityConsumers of kind 1. That consumer saves a NoteEntity, asks before deleting the screen's
 * own note, or closes the screen.
 */
package unnamed;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

/** Saves the built note as Done does, then the screen closes. */
public final class ActionHandler implements Runnable {
    public final NotesEntryActivity activity;
    public final NoteEntity note;

    public ActionHandler(int kind, NotesEntryActivity activity, NoteEntity note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public void run() {
        new ActivityConsumers(activity, 1).accept(new SaveMappers(activity, 1).apply(note));
    }
}
