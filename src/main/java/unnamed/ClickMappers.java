package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0: whether a discard click deletes (an existing note without a pen dose); kind 1: records
 * whether the fast insulin dose is valid.
 */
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
            return activity.mNote != null && !activity.hasPenDose;
        }
        activity.mFastInsulinValid = (Boolean) value;
        return value;
    }
}
