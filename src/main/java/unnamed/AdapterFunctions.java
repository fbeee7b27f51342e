/*
 * Kind 6 casts the target to NoteTypeLabelFormatter and returns its item at the given Integer
 * position. Every other kind returns the carb input rule for the given CarbUnit and does not use
 * the target.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** Kind 6: the dose type at a spinner position; kind 5: the carbs rule of a carb unit. */
public final class AdapterFunctions implements Function {
    public final int kind;
    public final Object target;

    public AdapterFunctions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 6) {
            return ((NoteTypeLabelFormatter) target).getItem((Integer) value);
        }
        return NotesEntryActivity.CarbInputRule.forCarbUnit((CarbUnit) value);
    }
}
