/*
 * One function for two uses, picked by kind: kind 6 maps a carb unit to its rule's validator, and
 * any other kind negates a Boolean.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** Kind 7: an unchecked box needs no valid input; kind 6: the value range of a carb unit. */
public final class CheckFunctions implements Function {
    public final int kind;

    public CheckFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 6) {
            return NotesEntryActivity.CarbInputRule.forCarbUnit((CarbUnit) value).valueValidator;
        }
        return !(Boolean) value;
    }
}
