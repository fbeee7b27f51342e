/*
 * Turns typed text into its String form without outer whitespace, so " 12 " becomes "12".
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

/** Maps typed text to the text that is checked: kinds 7 (carbs) and 8 (a dose) both trim it. */
public final class TextMappers implements Function {
    public TextMappers(int kind) {
    }

    @Override
    public Object apply(Object text) {
        return text.toString().trim();
    }
}
