/*
 * Acts as both a one-argument and a two-argument function for the note screen.
 */
package unnamed;

import java.util.regex.Matcher;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

/** Turns the carb unit and pattern matches into the answers the note screen needs. */
public final class CombineFunctions implements Function, BiFunction {
    public final int kind;

    public CombineFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 5) {
            // whether carbs in this unit take decimals
            return value == CarbUnit.SERVINGS;
        }
        // Other kinds take a Matcher and report whether the whole input matches, not just a part
        // of it.
        return ((Matcher) value).matches();
    }

    /** Case 6: whether the carbs text matches the pattern of the carb unit's rule. */
    @Override
    public Object apply(Object text, Object pattern) {
        // The whole text must match, so "12.5" against the pattern [0-9]+ gives false.
        return ((String) text).matches((String) pattern);
    }
}
