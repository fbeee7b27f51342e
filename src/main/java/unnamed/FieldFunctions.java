/*
 * Serves as a mapping step picked by kind and, whatever the kind, as an error consumer that casts
 * its argument to Throwable.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/** Per-field steps of the note screen's checks; kind 0 logs a failure. */
public final class FieldFunctions implements Function, Consumer {
    public final int kind;

    public FieldFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 6:
                // True for any food type except NONE.
                return value != FoodType.NONE;
            case 7:
                return NotesEntryActivity.CarbInputRule.forCarbUnit((CarbUnit) value).pattern;
            default:
                // Returns an unmatched Matcher over the text; the caller still has to run it.
                return NotesEntryActivity.DIGITS_PATTERN.matcher((String) value);
        }
    }

    @Override
    public void accept(Object error) {
        AppLogger.error((Throwable) error);
    }
}
