/*
 * Copies each new checked state of the slow insulin box into the notes entry activity's field,
 * then has that activity update its done button.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** The slow insulin box changed. */
public final class SlowInsulinConsumer implements Consumer<Boolean> {
    public final NotesEntryActivity activity;

    public SlowInsulinConsumer(int kind, NotesEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean checked) {
        activity.mSlowInsulinChanged = checked;
        activity.updateDoneButton();
    }
}
