/*
 * Two note screen functions, picked by kind.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** Kind 0: whether discard deletes the stored note; kind 1: records the fast dose validity. */
public final class ClickMappers implements Function {
    public final NotesEntryActivity activity;
    public final int kind;

    public ClickMappers(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 0) {
            // True only when editing a stored note that has no pen dose.
            return activity.mNote != null && !activity.hasPenDose;
        }
        // Any other kind stores the validity flag on the screen and returns the value unchanged,
        // so the stream continues with it.
        activity.mFastInsulinValid = (Boolean) value;
        return value;
    }
}
