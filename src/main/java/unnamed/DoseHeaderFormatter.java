/*
 * Builds the dose header as a SpannableString, ready for a text view.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.freestylelibre.app.cl.R;

/** The pen dose note header: the units in bold and their unit name, "--" when the dose is in error. */
public final class DoseHeaderFormatter {

    public static SpannableString format(double units, Context context, boolean doseError) {
        String number = doseError ? "--" : DoseFormatter.format(units);
        // The singular name is used for 1 or less, so 0.5 and 1 take it and 1.5 takes the plural;
        // an error always takes the plural.
        String unit = context.getString(!doseError && units <= 1 ? R.string.unit : R.string.units_novo);
        SpannableString text = new SpannableString(number + " " + unit);
        text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, number.length(), 0);
        return text;
    }
}
