/*
 * Builds a phrase for speech from the reading in the chosen unit, the unit's spoken name and, when
 * non-empty, the spoken trend.
 */
package unnamed;

import android.content.res.Resources;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.cl.R;

/** Glucose texts meant to be read aloud. */
public final class GlucoseFormatter {

    public static String toSpokenText(Resources resources, double mgPerDl, GlucoseUnit unit, TrendArrow trend) {
        // Both arrays are indexed by ordinal, so their entries must follow the enum order.
        String text = unit.format(mgPerDl) + " " + resources.getStringArray(R.array.spoken_units)[unit.ordinal()];
        String spokenTrend = resources.getStringArray(R.array.spoken_trends)[trend.ordinal()];
        return spokenTrend.isEmpty() ? text : text + ", " + spokenTrend;
    }
}
