/*
 * One class serves as both a one-argument and a two-argument RxJava function: kind 7 normalises
 * dose text, every other kind parses a number, and the two-argument form ignores kind and picks an
 * error text.
 */
package unnamed;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

/** Turns checked text into values, and a rule's error text into the error to show. */
public final class ValueMappers implements Function, BiFunction {
    public final int kind;

    public ValueMappers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object text) {
        if (kind == 7) {
            // a dose: the separators unified, still as text for the pattern check
            return ((String) text).replace(',', '.').replace('\u066B', '.');
        }
        // carbs: the number, NaN when there is none
        Double value = CommonUtils.parseDouble((String) text);
        return value != null ? value : Double.NaN;
    }

    /** Case 5: the rule's error text while the input is invalid, else "" for no error. */
    @Override
    public Object apply(Object errorText, Object valid) {
        return (Boolean) valid ? "" : errorText;
    }
}
