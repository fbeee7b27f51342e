package unnamed;

import android.content.res.Resources;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.cl.R;

/** Glucose texts meant to be read aloud. */
public final class GlucoseFormatter {

    private GlucoseFormatter() {}

    /**
     * The reading (mg/dL) in the unit, the unit's spoken name and the trend, for example
     * "180 milligrams per deciliter, rising". An undetermined trend is left out.
     */
    public static String toSpokenText(Resources resources, double mgPerDl, GlucoseUnit unit, TrendArrow trend) {
        String text = unit.format(mgPerDl) + " " + resources.getString(unit == GlucoseUnit.MG_PER_DECILITER
                ? R.string.spoken_unit_mg_per_deciliter : R.string.spoken_unit_mmol_per_liter);
        int trendRes;
        switch (trend) {
            case FALLING_QUICKLY:
                trendRes = R.string.spoken_trend_falling_quickly;
                break;
            case FALLING:
                trendRes = R.string.spoken_trend_falling;
                break;
            case STABLE:
                trendRes = R.string.spoken_trend_stable;
                break;
            case RISING:
                trendRes = R.string.spoken_trend_rising;
                break;
            case RISING_QUICKLY:
                trendRes = R.string.spoken_trend_rising_quickly;
                break;
            default:
                return text;
        }
        return text + ", " + resources.getString(trendRes);
    }
}
