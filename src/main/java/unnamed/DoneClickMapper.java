/*
 * Turns each Done click into the note the screen builds from its current inputs; the click value
 * is not read.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** A click on Done gives the note built from the inputs. */
public final class DoneClickMapper implements Function {
    public final NotesEntryActivity activity;

    public DoneClickMapper(int kind, NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object click) {
        return activity.buildNote();
    }
}
