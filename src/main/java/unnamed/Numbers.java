/*
 * Rounds from the double's shortest decimal text, so 2.675 to two places gives 2.68, not 2.67.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number helpers. */
public final class Numbers {

    public static double round(double value, int decimals) {
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
