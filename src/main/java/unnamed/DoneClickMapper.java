package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** A click on Done gives the note built from the inputs. */
public final class DoneClickMapper implements Function {
    public final int kind;
    public final NotesEntryActivity activity;

    public DoneClickMapper(int kind, NotesEntryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object apply(Object click) {
        return activity.buildNote();
    }
}
