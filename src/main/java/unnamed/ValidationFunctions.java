/*
 * One RxJava Function whose behaviour kind chooses: kinds 3, 4 and 5 have their own steps, and
 * every other kind treats the value as an array of Booleans.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

/** Steps of the note screen's checks and the carb unit label. */
public final class ValidationFunctions implements Function {
    public final int kind;

    public ValidationFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 3:
                return new FunctionAdapter(3).transform(value);
            case 4:
                // empty carbs count as 0, so a food note may leave them out
                return value.toString().trim().isEmpty() ? "0" : value.toString();
            case 5:
                // input that is not in use is valid
                return !(Boolean) value;
            default:
                // Returns true as soon as one check is true; an empty array gives false.
                for (Object check : (Object[]) value) {
                    if ((Boolean) check) return true;
                }
                return false;
        }
    }
}
