/*
 * Maps an entered value to a rule or a check result, by the kind fixed at construction; a value of
 * the wrong type for its kind fails its cast.
 */
package unnamed;

import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/** Checks on entered values, and the carbs rule of a carb unit. */
public final class EntryMappers implements Function {
    public final int kind;

    public EntryMappers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 9:
                return NotesEntryActivity.CarbInputRule.forCarbUnit((CarbUnit) value);
            case 10:
                // Infinities pass; only NaN fails.
                return !((Double) value).isNaN();
            default: {
                String text = (String) value;
                // Empty text passes without parsing, so a blank field counts as valid.
                return text.isEmpty() || CarbRuleSources.Rules.insulinRule.contains(CommonUtils.parseDouble(text));
            }
        }
    }
}
