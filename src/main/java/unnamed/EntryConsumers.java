/*
 * One consumer for two jobs picked by kind. Kind 1 ignores the value and asks the note screen to
 * recheck its food input. Any other kind stores the value as the target note's carb unit, so
 * target must match the kind or the cast throws.
 */
package unnamed;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 1: the food box changed on the note screen; kind 2: the carb unit goes into a note. */
public final class EntryConsumers implements Consumer {
    public final int kind;
    public final Object target;

    public EntryConsumers(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            ((NotesEntryActivity) target).checkFoodChanged();
        } else {
            ((NoteEntity) target).carbUnit = (CarbUnit) value;
        }
    }
}
