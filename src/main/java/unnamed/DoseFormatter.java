/*
 * Formats a dose by handing it straight to NumberFormatter.
 */
package unnamed;

/** Insulin units as shown: see NumberFormatter. */
public final class DoseFormatter {

    public static String format(double units) {
        return NumberFormatter.format(units);
    }
}
