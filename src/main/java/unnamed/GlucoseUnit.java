/*
 * Converts stored mg/dL values to the shown unit and formats them, as whole numbers for mg/dL and
 * with one decimal for mmol/L.
 */
package unnamed;

import com.freestylelibre.app.cl.R;

/** The unit glucose is shown in; values are stored in mg/dL. */
public enum GlucoseUnit {
    MG_PER_DECILITER(1.0),
    MMOL_PER_LITER(18.0);

    public final double mgPerDlPerUnit;

    GlucoseUnit(double mgPerDlPerUnit) {
        this.mgPerDlPerUnit = mgPerDlPerUnit;
    }

    public String getUnitLabel(android.content.Context context) {
        return context.getString(this == MG_PER_DECILITER ? R.string.charts_mgdl : R.string.charts_mmoll);
    }

    public double fromMgPerDl(double mgPerDl) {
        double scale = this == MG_PER_DECILITER ? 1.0 : 10.0;
        // Rounds to the shown precision: 100 mg/dL in mmol/L is 100 / 18 = 5.56, times 10 is 55.6,
        // rounded 56, so 5.6.
        return Math.round(mgPerDl / mgPerDlPerUnit * scale) / scale;
    }

    public String format(double mgPerDl) {
        // Uses the default locale, so the decimal separator can be a comma.
        return String.format(java.util.Locale.getDefault(), this == MG_PER_DECILITER ? "%.0f" : "%.1f", fromMgPerDl(mgPerDl));
    }
}
