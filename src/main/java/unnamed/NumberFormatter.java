/*
 * The 0.# pattern rounds half-even: 2.25 gives 2.2, 2.0 gives 2. It uses the default locale's
 * decimal separator, and a null value throws IllegalArgumentException.
 */
package unnamed;

import java.text.DecimalFormat;

/** A stored number as it is typed: at most one decimal, none when it is whole. */
public final class NumberFormatter {

    public static String format(Double value) {
        return new DecimalFormat("0.#").format(value);
    }
}
